package shadow.org.jbooster.core.enums;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import shadow.org.jbooster.core.InternalException;

/**
 * 解析枚举<br>

 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class EnumStdUtil {

    /**
     * 通过code查找枚举，不存在的话抛出异常
     * 
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @return 枚举量
     */
    public static <T extends Enum<?> & ICode> T parse(Class<T> enumCls, int code) {
        // Unknown codes and non-enum classes both end in InternalException naming the class and
        // code.
        return findEnum(enumCls, code).orElseThrow(() -> new InternalException(enumCls.getSimpleName() + " cannot parse code: " + code));
    }

    /**
     * 通过code查找枚举，不存在的话抛出异常
     *
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @return 枚举量
     */
    public static <T extends Enum<?> & IStringCode> T parse(Class<T> enumCls, String code) {
        return findEnum(enumCls, code).orElseThrow(() -> new InternalException(enumCls.getSimpleName() + " cannot parse code: " + code));
    }

    /**
     * <p>通过code查找枚举</p>
     * <pre>{@Code
     *     public enum TestDump implements ICode {
     *          A_1('1', "a");
     *
     *         &#064;Getter private final int code;
     *         &#064;Getter private final String name;
     *     }
     *
     *     EnumStdUtil.parse(TestDump.class, '2', null);  // return null, 因为 '2' 不存在，所以返回默认值 null
     *     EnumStdUtil.parse(TestDump.class, '1', null);  // return TestDump.A_1, 因为 '1' 存在，所以返回对应的枚举
     * }</pre>
     * 
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @param defaultInstance 匹配不到时的默认值
     * @return code 对应的枚举，匹配不到就返回 defaultInstance
     */
    public static <T extends Enum<?> & ICode> T parse(Class<T> enumCls, int code, T defaultInstance) {
        // The default is also returned when enumCls is not an enum.
        return findEnum(enumCls, code).orElse(defaultInstance);
    }

    /**
     * <p>通过code查找枚举</p>
     * <pre>{@Code
     *     public enum TestDump implements IStringCode {
     *          A_1("abc", "a");
     *
     *         &#064;Getter private final String code;
     *         &#064;Getter private final String name;
     *     }
     *
     *     EnumStdUtil.parse(TestDump.class, "ab", null);  // return null, 因为 "ab" 不存在，所以返回默认值 null
     *     EnumStdUtil.parse(TestDump.class, "abc", null);  // return TestDump.A_1, 因为 "abc" 存在，所以返回对应的枚举
     * }</pre>
     * 
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @param defaultInstance 匹配不到时的默认值
     * @return code 对应的枚举，匹配不到就返回 defaultInstance
     */
    public static <T extends Enum<?> & IStringCode> T parse(Class<T> enumCls, String code, T defaultInstance) {
        return findEnum(enumCls, code).orElse(defaultInstance);
    }

    /**
     * <p>通过code查找枚举</p>
     * <pre>{@Code
     *     public enum TestDump implements ICode {
     *          A_1('1', "a");
     *
     *         &#064;Getter private final int code;
     *         &#064;Getter private final String name;
     *     }
     *
     *     EnumStdUtil.findEnum(TestDump.class, '2');  // return Optional.empty()
     *     EnumStdUtil.findEnum(TestDump.class, '1');  // return Optional[TestDump.A_1]
     * }</pre>
     * 
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @return code 对应的枚举，匹配不到就返回 Optional.empty()
     */
    public static <T extends Enum<?> & ICode> Optional<T> findEnum(Class<T> enumCls, int code){
        // Class.isEnum is false for the class of a constant that has its own body, so passing that
        // class finds nothing.
        if (!enumCls.isEnum()){
            return Optional.empty();
        }
        // Guarded because getEnumConstants returns null for non-enum classes.
        final T[] enumValues = enumCls.getEnumConstants();
        if (enumValues == null){
            return Optional.empty();
        }
        // When several constants share a code, the first in declaration order wins.
        return Stream.of(enumValues).filter(enumValue -> enumValue.getCode() == code).findFirst();
    }

    /**
     * <p>通过code查找枚举</p>
     * <pre>{@Code
     *     public enum TestDump implements IStringCode {
     *          A_1("abc", "a");
     *
     *         &#064;Getter private final String code;
     *         &#064;Getter private final String name;
     *     }
     *
     *     EnumStdUtil.findEnum(TestDump.class, "ab");  // return Optional.empty()
     *     EnumStdUtil.findEnum(TestDump.class, "abc");  // return Optional[TestDump.A_1]
     * }</pre>
     *
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @return code 对应的枚举，匹配不到就返回 Optional.empty()
     */
    public static <T extends Enum<?> & IStringCode> Optional<T> findEnum(Class<T> enumCls, String code){
        if (!enumCls.isEnum()){
            return Optional.empty();
        }
        final T[] enumValues = enumCls.getEnumConstants();
        if (enumValues == null){
            return Optional.empty();
        }
        // Exact, case-sensitive match; a null code matches a constant whose getCode returns null.
        return Stream.of(enumValues).filter(enumValue -> Objects.equals(enumValue.getCode(), code)).findFirst();
    }

    /**
     * 判断是否包含code对应的枚举
     * 
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @return code 对应的枚举是否存在
     */
    public static <T extends Enum<?> & ICode> boolean contains(Class<T> enumCls, int code){
        if (!enumCls.isEnum()){
            return false;
        }
        final T[] enumValues = enumCls.getEnumConstants();
        if (enumValues == null){
            return false;
        }
        // Same lookup rule as findEnum, so contains is true exactly when findEnum would be
        // present.
        return Stream.of(enumValues).anyMatch(enumValue -> enumValue.getCode() == code);
    }

    /**
     * 判断是否包含code对应的枚举
     *
     * @param enumCls 枚举类型
     * @param code 枚举的code
     * @return code 对应的枚举是否存在
     */
    public static <T extends Enum<?> & IStringCode> boolean contains(Class<T> enumCls, String code){
        if (!enumCls.isEnum()){
            return false;
        }
        final T[] enumValues = enumCls.getEnumConstants();
        if (enumValues == null){
            return false;
        }
        return Stream.of(enumValues).anyMatch(enumValue -> Objects.equals(enumValue.getCode(), code));
    }
}
