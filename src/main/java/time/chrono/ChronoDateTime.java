/*
 * Abstract date paired with a LocalTime in some chronology, ordered on a timeline by epoch day and
 * then nano-of-day. compareTo and equals add the chronology as a tie-breaker, while isAfter,
 * isBefore and the private comparator ignore it. Conversion to epoch seconds or an Instant needs
 * an explicit ZoneOffset, since no zone is held. Results of the inherited minus and with(adjuster)
 * pass through the chronology's ensureChronoDateTime; subclasses supply the date and time parts,
 * atZone, plus and with(field, value).
 */
package time.chrono;

import java.util.Comparator;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.jdk8.DefaultInterfaceTemporal;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class ChronoDateTime<D extends ChronoDate> extends DefaultInterfaceTemporal implements TemporalAdjuster, Comparable<ChronoDateTime<?>> {
    /**
     * Orders by epoch day, then nano-of-day, never consulting chronology.
     */
    private static final Comparator<ChronoDateTime<?>> COMPARATOR = new Comparator<ChronoDateTime<?>>() {
        @Override
        public int compare(ChronoDateTime<?> dateTime1, ChronoDateTime<?> dateTime2) {
            int cmp = Jdk8Methods.compareLongs(dateTime1.toLocalDate().toEpochDay(), dateTime2.toLocalDate().toEpochDay());
            return cmp == 0 ? Jdk8Methods.compareLongs(dateTime1.toLocalTime().toNanoOfDay(), dateTime2.toLocalTime().toNanoOfDay()) : cmp;
        }
    };

    public abstract ChronoZonedDateTime<D> atZone(ZoneId zoneId);

    public abstract D toLocalDate();

    public abstract LocalTime toLocalTime();

    public Chronology getChronology() {
        // The chronology always comes from the date part, never from the time.
        return toLocalDate().getChronology();
    }

    public long toEpochSecond(ZoneOffset offset) {
        Jdk8Methods.requireNonNull(offset, "offset");
        // Seconds are epochDay*86400 plus second-of-day minus the offset; epoch day 1 at 01:00
        // with offset +01:00 gives 86400 + 3600 - 3600 = 86400. Nanoseconds are dropped here and
        // added back by toInstant.
        return ((toLocalDate().toEpochDay() * 86400) + ((long) toLocalTime().toSecondOfDay())) - ((long) offset.getTotalSeconds());
    }

    public Instant toInstant(ZoneOffset offset) {
        // The nano-of-second of the local time becomes the Instant's fraction, so the full
        // precision survives.
        return Instant.ofEpochSecond(toEpochSecond(offset), (long) toLocalTime().getNano());
    }

    @Override
    public int compareTo(ChronoDateTime<?> other) {
        // With ChronoDate.compareTo, equal epoch days in different chronologies are ordered by
        // chronology here, before the times are compared.
        int cmp = toLocalDate().compareTo(other.toLocalDate());
        if (cmp == 0) {
            cmp = toLocalTime().compareTo(other.toLocalTime());
            if (cmp == 0) {
                cmp = getChronology().compareTo(other.getChronology());
            }
        }
        return cmp;
    }

    public boolean isAfter(ChronoDateTime<?> other) {
        long thisEpDay = toLocalDate().toEpochDay();
        long otherEpDay = other.toLocalDate().toEpochDay();
        // A later day wins; on the same day nano-of-day decides, so two values differing only in
        // chronology are neither after nor before each other.
        if (thisEpDay > otherEpDay || (thisEpDay == otherEpDay && toLocalTime().toNanoOfDay() > other.toLocalTime().toNanoOfDay())) {
            return true;
        }
        return false;
    }

    public boolean isBefore(ChronoDateTime<?> other) {
        long thisEpDay = toLocalDate().toEpochDay();
        long otherEpDay = other.toLocalDate().toEpochDay();
        if (thisEpDay < otherEpDay || (thisEpDay == otherEpDay && toLocalTime().toNanoOfDay() < other.toLocalTime().toNanoOfDay())) {
            return true;
        }
        return false;
    }

    @Override
    public ChronoDateTime<D> minus(long amountToSubtract, TemporalUnit unit) {
        // The inherited minus adds the negated amount; ensureChronoDateTime gives the result the
        // ChronoDateTime return type.
        return toLocalDate().getChronology().ensureChronoDateTime(super.minus(amountToSubtract, unit));
    }

    @Override
    public abstract ChronoDateTime<D> plus(long amountToAdd, TemporalUnit unit);

    @Override
    public ChronoDateTime<D> with(TemporalAdjuster adjuster) {
        return toLocalDate().getChronology().ensureChronoDateTime(super.with(adjuster));
    }

    @Override
    public abstract ChronoDateTime<D> with(TemporalField field, long newValue);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is defined through compareTo, so date, time and chronology must all compare as
        // equal.
        if (!(obj instanceof ChronoDateTime) || compareTo((ChronoDateTime) obj) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // XOR of the date and time hashes; the date hash already includes its chronology through
        // ChronoDate.hashCode.
        return toLocalDate().hashCode() ^ toLocalTime().hashCode();
    }

    @Override
    public String toString() {
        // The date text comes from the date's toString, which in ChronoDate gives chronology, era
        // and year-month-day before the "T".
        return toLocalDate().toString() + "T" + toLocalTime().toString();
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) getChronology();
        }
        if (query == TemporalQueries.precision()) {
            // Precision is NANOS; the local date is the ISO date with the same epoch day, and zone
            // and offset queries return null since none is held.
            return (R) ChronoUnit.NANOS;
        }
        if (query == TemporalQueries.localDate()) {
            return (R) LocalDate.ofEpochDay(toLocalDate().toEpochDay());
        }
        if (query == TemporalQueries.localTime()) {
            return (R) toLocalTime();
        }
        if (query == TemporalQueries.zone() || query == TemporalQueries.zoneId() || query == TemporalQueries.offset()) {
            return null;
        }
        return (R) super.query(query);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Sets the epoch day first, then nano-of-day, so the target ends up with both this date
        // and this time of day.
        return temporal.with(ChronoField.EPOCH_DAY, toLocalDate().toEpochDay()).with(ChronoField.NANO_OF_DAY, toLocalTime().toNanoOfDay());
    }
}
