/*
 * Exercises the enum helpers against the sample enums. These cover lookup by int or string code in
 * EnumStdUtil, toString matching and constant-to-property maps in Enums, and EnumResourceLoader's
 * package scan for coded enums with their metadata. Color has int codes, a description and a
 * constant with a body of its own, Size has string codes and no description, and Plain has no
 * code.
 */
package shadow.org.jbooster.core.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import shadow.org.jbooster.core.InternalException;
import shadow.org.jbooster.core.enums.meta.EnumMeta;
import shadow.org.jbooster.core.enums.meta.EnumResourceLoader;
import shadow.org.jbooster.core.enums.meta.EnumType;
import shadow.org.jbooster.core.enums.sample.Color;
import shadow.org.jbooster.core.enums.sample.Plain;
import shadow.org.jbooster.core.enums.sample.Size;

/**
 * Warnings are silenced for the raw Class variable that holds GREEN's body class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class EnumsTest {

    private static final String SAMPLE = "shadow.org.jbooster.core.enums.sample";

    @Test
    void enumStdUtilFindsIntAndStringCodes() {
        assertEquals(Color.GREEN, EnumStdUtil.parse(Color.class, 2));
        // String codes match exactly: "l" finds LARGE, while "L" below throws.
        assertEquals(Size.LARGE, EnumStdUtil.parse(Size.class, "l"));
        assertEquals(Optional.of(Color.RED), EnumStdUtil.findEnum(Color.class, 1));
        assertTrue(EnumStdUtil.contains(Size.class, "s"));
    }

    @Test
    void enumStdUtilUnknownCodesAndNonEnumClasses() {
        assertThrows(InternalException.class, () -> EnumStdUtil.parse(Color.class, 9));
        assertThrows(InternalException.class, () -> EnumStdUtil.parse(Size.class, "L"));
        // The three-argument form returns the given fallback instead of throwing.
        assertEquals(Color.RED, EnumStdUtil.parse(Color.class, 9, Color.RED));
        assertEquals(Size.SMALL, EnumStdUtil.parse(Size.class, "x", Size.SMALL));
        assertFalse(EnumStdUtil.contains(Color.class, 9));
        assertFalse(EnumStdUtil.contains(Size.class, null));

        // GREEN has a body of its own, so its class is not an enum class
        Class bodyClass = Color.GREEN.getClass();
        // Every lookup by the body class fails, even for GREEN's own code 2: findEnum is empty,
        // contains is false, the fallback is returned and the strict parse throws.
        assertFalse(EnumStdUtil.findEnum(bodyClass, 2).isPresent());
        assertFalse(EnumStdUtil.contains(bodyClass, 2));
        assertEquals(Color.RED, EnumStdUtil.parse(bodyClass, 2, Color.RED));
        assertThrows(InternalException.class, () -> EnumStdUtil.parse(bodyClass, 2));
    }

    @Test
    void getIfPresentMatchesToString() {
        // Matching uses toString, which Plain lowercases: "a" finds A, the constant name "A"
        // doesn't, and a null class gives empty.
        assertEquals(Optional.of(Plain.A), Enums.getIfPresent(Plain.class, "a"));
        assertFalse(Enums.getIfPresent(Plain.class, "A").isPresent());
        assertFalse(Enums.getIfPresent(null, "a").isPresent());
    }

    @Test
    void getEnumAndValueMapsConstantsInOrder() {
        // Keys keep declaration order, and values are the property called name, "red" and "green"
        // rather than the constant names.
        Map<Enum<?>, Object> names = Enums.getEnumAndValue(Color.class, "name");
        assertEquals(Arrays.asList(Color.RED, Color.GREEN), List.copyOf(names.keySet()));
        assertEquals(Arrays.asList("red", "green"), List.copyOf(names.values()));
        // An unknown property gives an empty map, while a blank property name or a class that
        // isn't an enum throws.
        assertTrue(Enums.getEnumAndValue(Color.class, "missing").isEmpty());
        assertThrows(IllegalArgumentException.class, () -> Enums.getEnumAndValue(Color.class, " "));
        assertThrows(IllegalArgumentException.class, () -> Enums.getEnumAndValue(String.class, "name"));
    }

    @Test
    void enumResourceLoaderReadsCodedEnumsOfAPackage() {
        // Only the two coded enums are found. Plain has no code, and toMap would throw if one
        // class appeared twice.
        Map<Class<?>, EnumMeta> metas = EnumResourceLoader.findClassPathEnums(SAMPLE).stream()
                .collect(Collectors.toMap(EnumMeta::getSourceClass, meta -> meta));
        assertEquals(2, metas.size());

        EnumMeta color = metas.get(Color.class);
        assertEquals(EnumType.INT_ENUM, color.getEnumType());
        // The description comes from @Description. Size has none, and its description is "Size",
        // its simple class name.
        assertEquals("颜色", color.getDescription());
        // Codes are listed in declaration order.
        assertEquals(Arrays.asList(1, 2), color.getIntCodes().stream().map(ICode::getCode).collect(Collectors.toList()));

        EnumMeta size = metas.get(Size.class);
        assertEquals(EnumType.STRING_ENUM, size.getEnumType());
        assertEquals("Size", size.getDescription());
        assertEquals(Arrays.asList("s", "l"), size.getStringCodes().stream().map(IStringCode::getCode).collect(Collectors.toList()));
    }

    @Test
    void enumResourceLoaderMergesNestedPackagesOnlyInTheArrayForm() {
        String parent = "shadow.org.jbooster.core.enums";
        // In the array form a package inside another listed one is merged, so Color and Size count
        // once.
        assertEquals(2, EnumResourceLoader.findClassPathEnums(SAMPLE, parent).size());
        // "...enums.sam" is a string prefix of "...enums.sample" but not its parent package
        assertEquals(2, EnumResourceLoader.findClassPathEnums(parent + ".sam", SAMPLE).size());
        // The list form keeps both packages, so the sample enums are found through each and
        // counted twice.
        assertEquals(4, EnumResourceLoader.findClassPathEnums(Arrays.asList(SAMPLE, parent)).size());
    }
}
