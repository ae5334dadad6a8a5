/*
 * Abstract date in some Chronology, placed on a single timeline by its epoch day. Comparison,
 * equality, hashing, isAfter, isBefore and adjustInto all go through toEpochDay, with chronology
 * order as the tie-breaker in compareTo and equals, so the same day in two chronologies is not
 * equal. Results of the inherited minus, plus(amount) and with(adjuster) are passed through
 * getChronology().ensureChronoDate to get the ChronoDate return type. Subclasses supply
 * getChronology, the field values read through getLong and get, plus(amount, unit) and with(field,
 * value).
 */
package time.chrono;

import java.util.Comparator;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.DefaultInterfaceTemporal;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class ChronoDate extends DefaultInterfaceTemporal implements TemporalAdjuster, Comparable<ChronoDate> {
    /**
     * Orders by epoch day alone, ignoring chronology, unlike compareTo below.
     */
    private static final Comparator<ChronoDate> COMPARATOR = new Comparator<ChronoDate>() {
        @Override
        public int compare(ChronoDate date1, ChronoDate date2) {
            return Jdk8Methods.compareLongs(date1.toEpochDay(), date2.toEpochDay());
        }
    };

    @Override
    public abstract ChronoDate with(TemporalField field, long newValue);

    public Era getEra() {
        // Reads the numeric ERA field and lets the chronology map it to an Era object.
        return getChronology().eraOf(get(ChronoField.ERA));
    }

    public ChronoDateTime<?> atTime(LocalTime localTime) {
        return ChronoDateTimeImpl.of(this, localTime);
    }

    /**
     * Every timeline comparison in this class rests on this value, so subclasses must report
     * EPOCH_DAY consistently across chronologies.
     */
    public long toEpochDay() {
        return getLong(ChronoField.EPOCH_DAY);
    }

    @Override
    public int compareTo(ChronoDate other) {
        int cmp = Jdk8Methods.compareLongs(toEpochDay(), other.toEpochDay());
        // Equal epoch days fall back to chronology order, so equals is false for the same day in
        // different chronologies.
        if (cmp == 0) {
            return getChronology().compareTo(other.getChronology());
        }
        return cmp;
    }

    public String format(DateTimeFormatter formatter) {
        Jdk8Methods.requireNonNull(formatter, "formatter");
        return formatter.format(this);
    }

    public abstract Chronology getChronology();

    public boolean isAfter(ChronoDate other) {
        return toEpochDay() > other.toEpochDay();
    }

    public boolean isBefore(ChronoDate other) {
        return toEpochDay() < other.toEpochDay();
    }

    @Override
    public ChronoDate minus(long amountToSubtract, TemporalUnit unit) {
        // The inherited minus works by adding the negated amount through plus; the result is then
        // passed through ensureChronoDate.
        return getChronology().ensureChronoDate(super.minus(amountToSubtract, unit));
    }

    public ChronoDate plus(TemporalAmount amount) {
        return getChronology().ensureChronoDate(super.plus(amount));
    }

    @Override
    public ChronoDate with(TemporalAdjuster adjuster) {
        return getChronology().ensureChronoDate(super.with(adjuster));
    }

    @Override
    public abstract ChronoDate plus(long amountToAdd, TemporalUnit unit);

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is defined through compareTo, so it requires the same epoch day and a
        // chronology that compares as equal.
        if (!(obj instanceof ChronoDate) || compareTo((ChronoDate) obj) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long epDay = toEpochDay();
        // Folds the 64-bit epoch day into 32 bits by xoring its high and low halves, then mixes in
        // the chronology hash; epoch day 1 folds to 1 ^ 0 = 1.
        return getChronology().hashCode() ^ ((int) (epDay ^ (epDay >>> 32)));
    }

    @Override
    public String toString() {
        long yoe = getLong(ChronoField.YEAR_OF_ERA);
        long moy = getLong(ChronoField.MONTH_OF_YEAR);
        long dom = getLong(ChronoField.DAY_OF_MONTH);
        StringBuilder buf = new StringBuilder(30);
        // Month and day below 10 get a leading zero while the year is unpadded; year 5, month 3,
        // day 7 gives "5-03-07" after the chronology and era text.
        buf.append(getChronology().toString()).append(" ").append(getEra()).append(" ").append(yoe).append(moy < 10 ? "-0" : "-").append(moy).append(dom < 10 ? "-0" : "-").append(dom);
        return buf.toString();
    }

    @Override
    public boolean isSupported(TemporalField field) {
        // Every date-based ChronoField is reported as supported and every time-based one is not;
        // other field types decide for themselves, and null yields false.
        if (field instanceof ChronoField) {
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.chronology()) {
            return (R) getChronology();
        }
        // Precision is whole days; the local date is the ISO LocalDate with the same epoch day,
        // and time and zone queries return null since a date carries neither.
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.DAYS;
        }
        if (query == TemporalQueries.localDate()) {
            return (R) LocalDate.ofEpochDay(toEpochDay());
        }
        if (query == TemporalQueries.localTime() || query == TemporalQueries.zone() || query == TemporalQueries.zoneId() || query == TemporalQueries.offset()) {
            return null;
        }
        return (R) super.query(query);
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Sets the target's EPOCH_DAY to this date's, so the target lands on the same day whatever
        // its own calendar.
        return temporal.with(ChronoField.EPOCH_DAY, toEpochDay());
    }
}
