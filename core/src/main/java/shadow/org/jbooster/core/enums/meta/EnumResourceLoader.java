/*
 * Scans packages for enum classes through Resources.findEnumClasses and turns each one that
 * implements ICode or IStringCode into an EnumMeta filled with its constants' codes and names. The
 * array and varargs entry points first collapse the package list, dropping any sub-package of a
 * package already listed. The List entry points scan every name as given. Results from all
 * packages are concatenated in scan order.
 */
package shadow.org.jbooster.core.enums.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import shadow.jodd.util.ArraysUtil;
import shadow.jodd.util.StringUtil;
import shadow.org.jbooster.core.enums.ICode;
import shadow.org.jbooster.core.enums.IStringCode;
import shadow.org.jbooster.core.io.Resources;

/**
 * 枚举资源加载器

 */
public class EnumResourceLoader {

    /**
     * Orders names by their count of dots, so "a.b" (one dot) comes before "a.b.c" (two). This
     * lets _mergePackageName see parents before their children.
     */
    private static final Comparator<String> PACKAGE_COMPARATOR =
        Comparator.comparing(packageName -> StringUtil.count(packageName, '.'));

    public static List<EnumMeta> findClassPathEnums(List<String> packageNames) {
        return packageNames.stream().map(EnumResourceLoader::findClassPathEnums).flatMap(Collection::stream).collect(Collectors.toList());
    }

    public static List<EnumMeta> findClassPathEnums(List<String> packageNames, ClassLoader classLoader) {
        return packageNames.stream().map(packageName -> findClassPathEnums(packageName, classLoader)).flatMap(Collection::stream).collect(Collectors.toList());
    }

    public static List<EnumMeta> findClassPathEnums(String... packageNames) {
        return Arrays.stream(_mergePackageName(packageNames)).map(EnumResourceLoader::findClassPathEnums).flatMap(Collection::stream).collect(Collectors.toList());
    }

    public static List<EnumMeta> findClassPathEnums(String[] packageNames, ClassLoader classLoader) {
        return Arrays.stream(_mergePackageName(packageNames)).map(packageName -> findClassPathEnums(packageName, classLoader)).flatMap(Collection::stream).collect(Collectors.toList());
    }

    public static List<EnumMeta> findClassPathEnums(String packageName) {
        return _findEnumMetas(Resources.findEnumClasses(packageName));
    }

    public static List<EnumMeta> findClassPathEnums(String packageName, ClassLoader classLoader) {
        return _findEnumMetas(Resources.findEnumClasses(packageName, classLoader));
    }

    private static List<EnumMeta> _findEnumMetas(Class<? extends Enum<?>>[] classes) {
        List<EnumMeta> enumMetas = new ArrayList<>();
        Arrays.stream(classes).forEach(clazz -> {
            // ICode is tested first, so an enum that implements both interfaces is recorded as
            // INT_ENUM only. An enum that implements neither is skipped.
            if (ICode.class.isAssignableFrom(clazz)) {
                EnumMeta enumMeta = new EnumMeta(clazz, EnumType.INT_ENUM);
                Arrays.stream(clazz.getEnumConstants()).forEach(aEnum -> enumMeta.addIntCode((ICode) aEnum));
                enumMetas.add(enumMeta);
            } else if (IStringCode.class.isAssignableFrom(clazz)) {
                EnumMeta enumMeta = new EnumMeta(clazz, EnumType.STRING_ENUM);
                Arrays.stream(clazz.getEnumConstants()).forEach(aEnum -> enumMeta.addStringCode((IStringCode) aEnum));
                enumMetas.add(enumMeta);
            }
        });
        return enumMetas;
    }

    private static String[] _mergePackageName(String... packageNames) {
        String[] sortedPackageNames = Arrays.stream(packageNames).sorted(PACKAGE_COMPARATOR).toArray(String[]::new);
        // Starting empty means an empty input returns an empty array; each append copies the array
        // into a larger one.
        String[] mergedPackageNames = new String[0];
        // For {"a.b.c", "a.b", "a.bx"}, sorting gives "a.b", "a.bx", "a.b.c". "a.b.c" is then
        // dropped because it starts with "a.b.", and the appended dot keeps "a.bx" from matching
        // "a.b".
        for (String sortedPackageName : sortedPackageNames) {
            // 已添加的包名是当前包名本身或其父包时，跳过当前包名
            if (Arrays.stream(mergedPackageNames).noneMatch(merged -> sortedPackageName.equals(merged) || sortedPackageName.startsWith(merged + "."))) {
                mergedPackageNames = ArraysUtil.append(mergedPackageNames, sortedPackageName);
            }
        }
        return mergedPackageNames;
    }
}
