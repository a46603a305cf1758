/*
 * Parses, converts, compares and formats java.time values, reading the system default zone
 * whenever a zoneless value needs one. The static helpers do the conversions. The from overloads
 * and now wrap a ZonedDateTime in an immutable DateHelper, whose as methods render it as a date,
 * date-time, string or epoch milliseconds and whose between methods test it against a range under
 * an Interval. The system zone is read on each call, so results follow any change to the JVM
 * default zone.
 */
package shadow.org.jbooster.core.time;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.util.Objects;
import java.util.stream.Stream;

import shadow.org.jbooster.core.math.Interval;

public abstract class Dates {

    public static LocalDate parseDate(String dateStr) {
        return parseDate(dateStr, "yyyy-MM-dd");
    }

    public static LocalDate parseDate(String dateStr, String pattern) {
        // The pattern must yield a full date; text that doesn't match, or a pattern lacking year,
        // month or day, throws DateTimeParseException.
        return DateTimeFormatter.ofPattern(pattern).parse(dateStr, LocalDate::from);
    }

    public static ZonedDateTime parseZoneDateTime(String dateTimeStr) {
        return parseZoneDateTime(dateTimeStr, "yyyy-MM-dd HH:mm:ss");
    }

    public static ZonedDateTime parseZoneDateTime(String dateTimeStr, String pattern) {
        // The parsed wall-clock time is pinned to the system zone, not converted; in a
        // daylight-saving gap atZone shifts it forward.
        LocalDateTime dateTime = DateTimeFormatter.ofPattern(pattern).parse(dateTimeStr, LocalDateTime::from);
        return dateTime.atZone(ZoneId.systemDefault());
    }

    public static LocalDate toDate(ZonedDateTime dateTime) {
        // Moves the instant into the system zone before dropping the time, so the day can change:
        // 01:00 at UTC+2 read with a UTC default zone becomes 23:00 the day before.
        return dateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate();
    }

    public static LocalDateTime toDateTime(ZonedDateTime dateTime) {
        return dateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }

    public static ZonedDateTime toZonedDateTime(LocalDate localDate) {
        return localDate.atStartOfDay(ZoneId.systemDefault());
    }

    public static ZonedDateTime toZonedDateTime(long timestamp) {
        Instant instant = Instant.ofEpochMilli(timestamp);
        return instant.atZone(ZoneId.systemDefault());
    }

    public static DateHelper from(long timestamp) {
        return new DateHelper(toZonedDateTime(timestamp));
    }

    public static DateHelper from(LocalDateTime dateTime) {
        return new DateHelper(dateTime.atZone(ZoneId.systemDefault()));
    }

    public static DateHelper from(ZonedDateTime dateTime) {
        return new DateHelper(dateTime);
    }

    public static DateHelper from(TemporalAccessor temporal) {
        // ZonedDateTime.from needs a zone or offset in the temporal; an Instant has neither and
        // makes it throw DateTimeException.
        return new DateHelper(ZonedDateTime.from(temporal));
    }

    public static DateHelper from(LocalDate date) {
        return new DateHelper(toZonedDateTime(date));
    }

    public static DateHelper from(int year, int month, int dayOfMonth) {
        return from(LocalDate.of(year, month, dayOfMonth));
    }

    public static DateHelper now() {
        return new DateHelper(ZonedDateTime.now());
    }

    public static long calcDays(Temporal startInclusive, Temporal endExclusive) {
        // Counts whole days only, truncating any remainder, and goes negative when end precedes
        // start; 10:00 to 09:00 two days later gives 1.
        return startInclusive.until(endExclusive, ChronoUnit.DAYS);
    }

    public static LocalDate min(LocalDate date, LocalDate... dates) {
        // Null entries are skipped, so min(null, d) returns d; it throws only when every entry is
        // null.
        return Stream.concat(Stream.of(date), Stream.of(dates))
                .filter(Objects::nonNull)
                .min(LocalDate::compareTo)
                .orElseThrow(() -> new IllegalArgumentException("dates cannot be all null"));
    }

    public static LocalDate max(LocalDate date, LocalDate... dates) {
        return Stream.concat(Stream.of(date), Stream.of(dates))
                .filter(Objects::nonNull)
                .max(LocalDate::compareTo)
                .orElseThrow(() -> new IllegalArgumentException("dates cannot be all null"));
    }


    /**
     * Holds one ZonedDateTime in the zone it was created with. asString, asLong and the
     * ZonedDateTime between use it as is. asDate, asDateTime and the LocalDate between first move
     * it into the system zone.
     */
    public static class DateHelper {
        private final ZonedDateTime dateTime;

        private DateHelper(ZonedDateTime dateTime) {
            this.dateTime = dateTime;
        }

        public LocalDate asDate() {
            return toDate(dateTime);
        }

        public LocalDateTime asDateTime() {
            return toDateTime(dateTime);
        }

        public ZonedDateTime asZonedDateTime() {
            return dateTime;
        }

        public String asDateTimeString() {
            return asString("yyyy-MM-dd HH:mm:ss");
        }

        public String asDateString() {
            return asString("yyyy-MM-dd");
        }

        public String asString(String pattern) {
            return DateTimeFormatter.ofPattern(pattern).format(dateTime);
        }

        public long asLong() {
            return dateTime.toInstant().toEpochMilli();
        }

        public boolean between(LocalDate startDate, LocalDate endDate) {
            return between(startDate, endDate, Interval.LC_RO);
        }

        /**
         * Compares calendar dates only, so the time of day is ignored; for a date equal to
         * endDate, LC_RO gives false and LC_RC true. A null interval fails at the switch with
         * NullPointerException.
         */
        public boolean between(LocalDate startDate, LocalDate endDate, Interval interval) {
            Objects.requireNonNull(startDate, "startDate cannot be null");
            Objects.requireNonNull(endDate, "endDate cannot be null");
            final LocalDate date = asDate();
            switch (interval) {
                case LO_RO:
                    return date.isAfter(startDate) && date.isBefore(endDate);
                case LO_RC:
                    return date.isAfter(startDate) && !date.isAfter(endDate);
                case LC_RO:
                    return !date.isBefore(startDate) && date.isBefore(endDate);
                case LC_RC:
                default:
                    return !date.isBefore(startDate) && !date.isAfter(endDate);
            }
        }

        public boolean between(ZonedDateTime startDateTime, ZonedDateTime endDateTime) {
            return between(startDateTime, endDateTime, Interval.LC_RO);
        }

        /**
         * isBefore and isAfter compare instants, so the bounds may be in other zones than the
         * helper; an equal instant counts as inside only at a closed end.
         */
        public boolean between(ZonedDateTime startDateTime, ZonedDateTime endDateTime, Interval interval) {
            Objects.requireNonNull(startDateTime, "startDate cannot be null");
            Objects.requireNonNull(endDateTime, "endDate cannot be null");
            switch (interval) {
                case LO_RO:
                    return dateTime.isAfter(startDateTime) && dateTime.isBefore(endDateTime);
                case LO_RC:
                    return dateTime.isAfter(startDateTime) && !dateTime.isAfter(endDateTime);
                case LC_RO:
                    return !dateTime.isBefore(startDateTime) && dateTime.isBefore(endDateTime);
                case LC_RC:
                default:
                    return !dateTime.isBefore(startDateTime) && !dateTime.isAfter(endDateTime);
            }
        }
    }
}
