/*
 * Checks the Dates helpers (parsing, conversion, formatting, day counts, min and max, and range
 * tests under each Interval kind) and the Period and PeriodUnit types. Fixed dates in December
 * 2026 serve as anchors. assertEdges holds the expected result of each of the four intervals at a
 * range's two ends and is shared by the LocalDate and ZonedDateTime range tests.
 */
package shadow.org.jbooster.core.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import shadow.org.jbooster.core.InternalException;
import shadow.org.jbooster.core.math.Interval;

class TimeTest {

    /**
     * START and END are nine days apart, the count calcDays returns below.
     */
    private static final LocalDate START = LocalDate.of(2026, 12, 1);
    private static final LocalDate END = LocalDate.of(2026, 12, 10);

    @Test
    void datesParseConvertAndFormat() {
        assertEquals(LocalDate.of(2026, 12, 16), Dates.parseDate("2026-12-16"));
        assertEquals(LocalDate.of(2026, 12, 16), Dates.parseDate("16/12/2026", "dd/MM/yyyy"));
        ZonedDateTime dateTime = Dates.parseZoneDateTime("2026-12-16 08:30:00");
        // Text without a zone is placed in the system default zone.
        assertEquals(ZoneId.systemDefault(), dateTime.getZone());
        assertEquals(LocalDateTime.of(2026, 12, 16, 8, 30), dateTime.toLocalDateTime());
        // A pattern with no time part can't give a zoned date-time, so parsing fails.
        assertThrows(DateTimeParseException.class, () -> Dates.parseZoneDateTime("2026-12-16", "yyyy-MM-dd"));

        Dates.DateHelper helper = Dates.from(dateTime);
        assertEquals("2026-12-16 08:30:00", helper.asDateTimeString());
        assertEquals("2026-12-16", helper.asDateString());
        // Going through a long and back gives an equal ZonedDateTime, and its equals also compares
        // the zone.
        assertEquals(dateTime, Dates.from(helper.asLong()).asZonedDateTime());
        assertEquals(dateTime.toLocalDateTime(), Dates.from(dateTime.toLocalDateTime()).asDateTime());
        // A date alone formats with midnight as its time.
        assertEquals("16.12.2026 00:00", Dates.from(2026, 12, 16).asString("dd.MM.yyyy HH:mm"));
        assertThrows(DateTimeException.class, () -> Dates.from(2026, 13, 1));
        // A bare LocalDate passed as a TemporalAccessor carries no time or zone and is refused
        // with DateTimeException.
        assertThrows(DateTimeException.class, () -> Dates.from((TemporalAccessor) LocalDate.of(2026, 12, 16)));
    }

    @Test
    void betweenLocalDatesHonoursEachIntervalAtBothEdges() {
        Dates.DateHelper atStart = Dates.from(START);
        Dates.DateHelper atEnd = Dates.from(END);
        assertEdges(interval -> atStart.between(START, END, interval), interval -> atEnd.between(START, END, interval));
        assertTrue(Dates.from(2026, 12, 5).between(START, END, Interval.LO_RO));
        // The two-argument form acts like LC_RO: the start is inside, the end outside.
        assertTrue(atStart.between(START, END));
        assertFalse(atEnd.between(START, END));
        // A null bound throws NullPointerException rather than being read as an open end.
        assertThrows(NullPointerException.class, () -> atStart.between(null, END));
    }

    @Test
    void betweenDateTimesHonoursEachIntervalAtBothEdges() {
        ZonedDateTime start = ZonedDateTime.of(2026, 12, 1, 10, 0, 0, 0, ZoneId.of("UTC"));
        ZonedDateTime end = start.plusHours(2);
        Dates.DateHelper atStart = Dates.from(start);
        // the same instant as end, in another zone
        Dates.DateHelper atEnd = Dates.from(end.withZoneSameInstant(ZoneId.of("Asia/Shanghai")));
        // The end is compared by instant, so a Shanghai-zoned copy of end still counts as the
        // right edge.
        assertEdges(interval -> atStart.between(start, end, interval), interval -> atEnd.between(start, end, interval));
        assertTrue(atStart.between(start, end));
        assertFalse(atEnd.between(start, end));
        assertThrows(NullPointerException.class, () -> atStart.between(start, null));
    }

    private static void assertEdges(Predicate<Interval> atStart, Predicate<Interval> atEnd) {
        Interval[] intervals = {Interval.LO_RO, Interval.LO_RC, Interval.LC_RO, Interval.LC_RC};
        // Rows give the result at the left and right edge: LO_RO excludes both, LO_RC only the
        // right, LC_RO only the left, LC_RC both.
        boolean[][] expected = {{false, false}, {false, true}, {true, false}, {true, true}};
        for (int i = 0; i < intervals.length; i++) {
            assertEquals(expected[i][0], atStart.test(intervals[i]), intervals[i] + " at start");
            assertEquals(expected[i][1], atEnd.test(intervals[i]), intervals[i] + " at end");
        }
    }

    @Test
    void calcDaysMinAndMax() {
        LocalDateTime morning = LocalDateTime.of(2026, 12, 1, 10, 0);
        // 23 hours is less than a day, so it counts 0; the reversed pair gives -9.
        assertEquals(0, Dates.calcDays(morning, morning.plusHours(23)));
        assertEquals(9, Dates.calcDays(START, END));
        assertEquals(-9, Dates.calcDays(END, START));

        // Nulls are skipped; with only nulls, or no values at all, min and max throw
        // IllegalArgumentException.
        assertEquals(START, Dates.min(null, END, null, START));
        assertEquals(END, Dates.max(START, null, END));
        assertThrows(IllegalArgumentException.class, () -> Dates.min(null, (LocalDate) null));
        assertThrows(IllegalArgumentException.class, () -> Dates.max(null));
    }

    @Test
    void periodParsesEitherCaseAndRefusesOtherText() {
        // "P" and the unit letter are read in either case, while toString writes them in upper
        // case.
        Period days = Period.parse("p10d");
        assertEquals("P10D", days.toString());
        assertEquals(PeriodUnit.DAY, days.getUnit());
        assertEquals(10, days.getValue());
        assertEquals(Period.ofMonths(3).toString(), Period.parse("P3m").toString());
        // A zero amount parses and reports isZero.
        assertTrue(Period.parse("P0Y").isZero());

        // Each text here throws DateTimeParseException: an hour unit, a negative amount, a missing
        // "P", an unknown letter and an amount too large.
        for (String text : new String[]{"P5H", "P-1D", "10D", "P1X", "P99999999999D"}) {
            assertThrows(DateTimeParseException.class, () -> Period.parse(text), text);
        }
        // A null unit is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Period.of(1, null));
    }

    @Test
    void periodTextAndUnits() {
        // Weeks print with their own "W" letter rather than as days.
        assertEquals("P2W", Period.ofWeeks(2).toString());
        assertEquals("P1Y", Period.ofYears(1).toString());
        assertEquals("P5H", Period.of(5, PeriodUnit.HOUR).toString());
        assertEquals("P12D", Period.ofDays(12).toString());

        assertEquals(PeriodUnit.WEEK, PeriodUnit.parse("W"));
        // Unit letters match only in upper case. Strict parse throws InternalException, the
        // two-argument parse returns its fallback, and find returns an empty Optional.
        assertThrows(InternalException.class, () -> PeriodUnit.parse("w"));
        assertEquals(PeriodUnit.DAY, PeriodUnit.parse("x", PeriodUnit.DAY));
        assertEquals(PeriodUnit.HOUR, PeriodUnit.find("H").orElse(null));
        assertFalse(PeriodUnit.find("h").isPresent());
    }
}
