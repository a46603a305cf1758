/*
 * Set operations whose set-returning methods build new HashSets and leave their arguments
 * unchanged: copy-and-add, union, replace, merge with a duplicate check, and a three-way diff. The
 * diff splits two sets into left-only elements, matched pairs and right-only elements, using a
 * caller-supplied predicate. match builds on the diff to test whether two sets pair up one to one.
 */
package shadow.org.jbooster.core.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import shadow.org.javatuples.Pair;
import shadow.org.javatuples.Triplet;
import shadow.org.jbooster.core.InternalException;

public class SetUtil {

    public static <E> Set<E> addAll(Set<E> baseSet, Set<E> set) {

        Set<E> updated = new HashSet<>(baseSet);
        updated.addAll(set);
        return updated;
    }

    @SafeVarargs
    public static <E> Set<E> union(Set<E>... sets) {

        Set<E> unionSet = new HashSet<>();

        Stream.of(sets).forEach(unionSet::addAll);

        return unionSet;
    }

    public static <E> Set<E> replace(Set<E> set, E e) {

        Set<E> newSet = new HashSet<>(set);

        // removeIf followed by add swaps the stored instance for e when an equal element exists;
        // if none exists, the copy is returned without e.
        if (newSet.removeIf(ele -> Objects.equals(ele, e))) {
            newSet.add(e);
            return newSet;
        }

        return newSet;
    }

    public static <E> Set<E> merge(Set<E> set, E e) {

        return merge(set, Collections.singleton(e));
    }

    public static <E> Set<E> merge(Set<E> set1, Set<E> set2) {

        return merge(set1, set2, false);
    }

    public static <E> Set<E> merge(Set<E> set1, Set<E> set2, boolean allowRepeat) {

        int expectSize = set1.size() + set2.size();

        Set<E> set = Stream.concat(set1.stream(), set2.stream()).collect(Collectors.toSet());

        // Duplicates show up as a size shortfall: {a,b} and {b,c} expect 4 but collect to 3, so
        // this throws unless allowRepeat is true.
        if (!allowRepeat && set.size() != expectSize) {
            throw new InternalException("The two set cannot repeat, set1 = " + set1 + ", set2 = " + set2);
        }

        return set;
    }

    public static <E> boolean match(Set<E> pList, Set<E> qList) {

        if (pList.size() != qList.size()) {
            return false;
        }

        Triplet<Set<E>, Set<Pair<E, E>>, Set<E>> triple = differ(pList, qList);

        // Needs empty one-sided results and a pair count equal to the size; for example, {1,2}
        // against {2,1} yields two pairs and matches.
        return triple.getValue0().isEmpty()
                && triple.getValue2().isEmpty()
                && triple.getValue1().size() == pList.size();
    }

    public static <E> Triplet<Set<E>, Set<Pair<E, E>>, Set<E>> differ(Set<E> pList, Set<E> qList) {

        return differ(pList, qList, Objects::equals);
    }

    public static <P, Q> Triplet<Set<P>, Set<Pair<P, Q>>, Set<Q>> differ(Set<P> pList, Set<Q> qList, BiPredicate<P, Q> equator) {

        // The equator is always called as (p, q); the lambdas swap their arguments because
        // contains and containsGet pass the set element first.
        Set<P> pOnly = pList.stream().filter(p -> !contains(qList, p, (q, p1) -> equator.test(p1, q))).collect(Collectors.toSet());

        Set<Pair<P, Q>> both = pList.stream().map(p -> {

            // When several q satisfy the equator, findAny keeps one of them, so each p contributes
            // at most one pair.
            return containsGet(qList, p, (q, p1) -> equator.test(p1, q)).map(q -> Pair.with(p, q)).orElse(null);

        }).filter(Objects::nonNull).collect(Collectors.toSet());

        Set<Q> qOnly = qList.stream().filter(q -> !contains(pList, q, equator)).collect(Collectors.toSet());

        return Triplet.with(pOnly, both, qOnly);
    }

    public static <T, U> boolean contains(Set<T> set, U u, BiPredicate<T, U> equator) {

        return set.stream().anyMatch(t -> equator.test(t, u));
    }

    public static <T, U> Optional<T> containsGet(Set<T> set, U u, BiPredicate<T, U> equator) {

        return set.stream().filter(t -> equator.test(t, u)).findAny();
    }
}
