/*
 * Checks the small helpers in the util package by calling each with ordinary, boundary and failing
 * inputs and asserting the result or the exception type thrown. The tests are independent except
 * for the static counter lazyInitialized, which only the class-loading test reads and which the
 * nested Lazy class raises once when it is initialized.
 */
package shadow.org.jbooster.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import shadow.org.javatuples.Pair;
import shadow.org.javatuples.Triplet;
import shadow.org.jbooster.core.InternalException;
import shadow.org.jbooster.core.function.OptionalExt;

class UtilTest {

    /**
     * Counts how many times Lazy's static initializer has run, and stays 0 until something forces
     * that class to initialize.
     */
    static int lazyInitialized;

    /**
     * Its static block runs only when the class is initialized, so it shows whether a load call
     * initialized the class; a Lazy.class literal alone does not initialize it.
     */
    static class Lazy {
        static {
            lazyInitialized++;
        }
    }

    @Test
    void optionalExtRunsOnlyTheBranchThatFits() {
        // Records which callback ran, in order, so that one assertion covers all three chains.
        List<String> ran = new ArrayList<>();
        OptionalExt.of("x").ifPresent(value -> ran.add("present " + value)).orElse(() -> ran.add("empty"));
        // A null value counts as empty, so only the orElse callback runs here.
        OptionalExt.of((String) null).ifPresent(value -> ran.add("present " + value)).orElse(() -> ran.add("empty"));
        OptionalExt.of(Optional.of("y")).map(value -> ran.add("mapped " + value)).orElse(() -> ran.add("empty"));
        assertEquals(List.of("present x", "empty", "mapped y"), ran);
    }

    @Test
    void arrayUtilComparesWithEveryElement() {
        assertTrue(ArrayUtil.equalsAny("a", "b", "a"));
        assertFalse(ArrayUtil.equalsAny("a", "b", "c"));
        assertTrue(ArrayUtil.equalsAny(null, "b", null));
        assertTrue(ArrayUtil.equalsAll("a", "a", "a"));
        assertFalse(ArrayUtil.equalsAll("a", "a", "b"));
        // With no candidates, equalsAny finds no match and yields false, while equalsAll holds
        // vacuously and yields true.
        assertFalse(ArrayUtil.equalsAny("a"));
        assertTrue(ArrayUtil.equalsAll("a"));
    }

    @Test
    void classNameUtilCompressesPackagesToFit() {
        // Without a limit, every package is cut to its first letter. With 10, "c.TimeUnit" is
        // exactly 10 characters. With 2, the simple name is kept whole even though it is longer
        // than the limit.
        assertEquals("j.u.c.TimeUnit", ClassNameUtil.compressFullTypeName(TimeUnit.class));
        assertEquals("c.TimeUnit", ClassNameUtil.compressFullTypeName("java.util.concurrent.TimeUnit", 10));
        assertEquals("TimeUnit", ClassNameUtil.compressFullTypeName("java.util.concurrent.TimeUnit", 2));
        assertThrows(IllegalArgumentException.class, () -> ClassNameUtil.compressFullTypeName((String) null));
        assertThrows(IllegalArgumentException.class, () -> ClassNameUtil.compressFullTypeName((Class<?>) null, 10));
        // A name that ends in a dot and has no simple name after it is rejected, just like null.
        assertThrows(IllegalArgumentException.class, () -> ClassNameUtil.compressFullTypeName("java.util."));
    }

    @Test
    void classUtilInstantiatesAndLoads() throws ClassNotFoundException {
        assertEquals("ab", ClassUtil.newInstance(StringBuilder.class, "ab").toString());
        assertEquals(new ArrayList<>(), ClassUtil.newInstance(ArrayList.class));
        assertThrows(InternalException.class, () -> ClassUtil.newInstance(Integer.class, "not a number"));
        // A constructor that fails, whether on a bad number string or on ClassUtil's own
        // construction, surfaces as InternalException.
        assertThrows(InternalException.class, () -> ClassUtil.newInstance(ClassUtil.class));

        ClassLoader loader = UtilTest.class.getClassLoader();
        assertSame(Lazy.class, ClassUtil.load(Lazy.class.getName(), loader));
        // This must follow the load call above, because loading without the initialize flag has
        // not yet run the static block.
        assertEquals(0, lazyInitialized);
        ClassUtil.load(Lazy.class.getName(), true, loader);
        assertEquals(1, lazyInitialized);
        assertThrows(ClassNotFoundException.class, () -> ClassUtil.load("no.such.Type", loader));

        assertEquals(Optional.of(ArrayList.class), ClassUtil.loadIfPresent("java.util.ArrayList", List.class));
        // The result is present only when the loaded class is assignable to the given type; a
        // wrong type, a missing class or a null name all yield empty.
        assertFalse(ClassUtil.loadIfPresent("java.util.ArrayList", Map.class).isPresent());
        assertFalse(ClassUtil.loadIfPresent("no.such.Type", Object.class).isPresent());
        assertFalse(ClassUtil.loadIfPresent(null, Object.class).isPresent());
    }

    @Test
    void setUtilMergeAndReplace() {
        assertEquals(Set.of(1, 2, 3), SetUtil.<Integer>merge(Set.of(1), Set.of(2, 3)));
        assertEquals(Set.of(1, 2), SetUtil.merge(Set.of(1), 2));
        // Overlapping elements (2 here) throw, unless the third argument allows them, in which
        // case the union is returned.
        assertThrows(InternalException.class, () -> SetUtil.<Integer>merge(Set.of(1, 2), Set.of(2, 3)));
        assertEquals(Set.of(1, 2, 3), SetUtil.merge(Set.of(1, 2), Set.of(2, 3), true));

        Set<String> set = new HashSet<>(Set.of("a", "b"));
        // This is a distinct but equal instance, so assertSame proves that replace swapped in this
        // object rather than keeping the old "a".
        String replacement = new String("a");
        Set<String> replaced = SetUtil.replace(set, replacement);
        assertSame(replacement, replaced.stream().filter("a"::equals).findFirst().orElse(null));
        // An element with no equal in the set leaves the contents unchanged.
        assertEquals(set, SetUtil.replace(set, "z"));
    }

    @Test
    void setUtilMatchAndDiffer() {
        assertTrue(SetUtil.match(Set.of(1, 2), Set.of(2, 1)));
        assertFalse(SetUtil.match(Set.of(1, 2), Set.of(1, 3)));
        assertFalse(SetUtil.match(Set.of(1, 2), Set.of(1)));

        // The predicate pairs a word with a number equal to its length. "a" pairs with 1, while
        // "bbb" (length 3) and 2 find no partner, which gives the left-only, matched and
        // right-only sets.
        Triplet<Set<String>, Set<Pair<String, Integer>>, Set<Integer>> differ =
                SetUtil.differ(Set.of("a", "bbb"), Set.of(1, 2), (word, length) -> word.length() == length);
        assertEquals(Set.of("bbb"), differ.getValue0());
        assertEquals(Set.of(Pair.with("a", 1)), differ.getValue1());
        assertEquals(Set.of(2), differ.getValue2());
    }
}
