/*
 * Holds an integer count with a PeriodUnit and renders it once as "P", the count and the unit's
 * code, such as "P3W". Every CharSequence method and toString read that stored string. Instances
 * come from the of factories or from parse.
 */
package shadow.org.jbooster.core.time;

import java.time.format.DateTimeParseException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.enums.EnumStdUtil;

public class Period implements CharSequence {
    private static final Pattern PATTERN =
            Pattern.compile("P(?:([0-9]+))(?:([YMWD]))", Pattern.CASE_INSENSITIVE);
    private static final String PERIOD_PREFIX = "P";
    private final int value;
    private final PeriodUnit unit;
    private final String period;

    private Period(int value, PeriodUnit unit) {
        if (unit == null) {
            throw new IllegalArgumentException("Period unit cannot be null");
        }
        this.value = value;
        this.unit = unit;
        // Built once here; the factories accept any int, so Period.of(-2, PeriodUnit.DAY) gives
        // "P-2D".
        this.period = PERIOD_PREFIX + value + unit.getCode();
    }

    public static Period of(int value, PeriodUnit unit) {
        return new Period(value, unit);
    }

    public static Period ofMonths(int months) {
        return of(months, PeriodUnit.MONTH);
    }

    public static Period ofWeeks(int weeks) {
        return of(weeks, PeriodUnit.WEEK);
    }

    public static Period ofDays(int days) {
        return of(days, PeriodUnit.DAY);
    }

    public static Period ofYears(int years) {
        return of(years, PeriodUnit.YEAR);
    }

    public boolean isZero() {
        // True for a zero count whatever the unit.
        return value == 0;
    }

    /**
     * Accepts only "P", one or more digits and one letter Y, M, W or D in any case, with nothing
     * around them. "p3w" matches and its letter is looked up as "W", while "P3H", "P-3D" or
     * "P1Y2M" throw DateTimeParseException.
     */
    public static Period parse(final CharSequence text) {
        Objects.requireNonNull(text, "text");
        Matcher matcher = PATTERN.matcher(text);
        if (matcher.matches()) {
            String valueMatch = matcher.group(1);
            if (valueMatch != null) {
                String unitMatch = matcher.group(2);
                PeriodUnit unit = EnumStdUtil.findEnum(PeriodUnit.class, unitMatch.toUpperCase()).orElseThrow(() -> new DateTimeParseException("Text cannot be parsed to a Period", text, 0));
                try {
                    // A digit run too large for int makes parseInt throw; that is rethrown as
                    // DateTimeParseException with the cause kept.
                    return of(Integer.parseInt(valueMatch), unit);
                }catch (NumberFormatException ex){
                    throw new DateTimeParseException("Text cannot be parsed to a Period", text, 0, ex);
                }
            }
        }
        throw new DateTimeParseException("Text cannot be parsed to a Period", text, 0);
    }

    @Override
    public int length() {
        return this.period.length();
    }

    @Override
    public char charAt(int index) {
        return this.period.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return this.period.substring(start, end);
    }

    @Override
    @Nonnull
    public String toString() {
        return this.period;
    }

    public int getValue() {
        return value;
    }

    public PeriodUnit getUnit() {
        return unit;
    }
}
