/*
 * Adds unit arithmetic and distance measurement for concrete chronology dates. plus breaks
 * ChronoUnit amounts into day, month or year steps that subclasses implement through plusDays,
 * plusMonths and plusYears, while other units apply themselves through addTo. until first converts
 * the end into this chronology, then measures ChronoUnit distances on ISO dates.
 */
package time.chrono;

import java.io.Serializable;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalUnit;

abstract class ChronoDateBase<D extends ChronoDate> extends ChronoDate implements Serializable {
    @Override
    public ChronoDateTime<?> atTime(LocalTime localTime) {
        return ChronoDateTimeImpl.of(this, localTime);
    }

    abstract ChronoDateBase<D> plusDays(long days);

    abstract ChronoDateBase<D> plusMonths(long months);

    abstract ChronoDateBase<D> plusYears(long years);

    @Override
    public ChronoDateBase<D> plus(long amountToAdd, TemporalUnit unit) {
        if (unit instanceof ChronoUnit) {
            ChronoUnit f = (ChronoUnit) unit;
            switch (f) {
                case DAYS:
                    return plusDays(amountToAdd);
                case WEEKS:
                    // safeMultiply throws ArithmeticException on overflow instead of wrapping; 3
                    // weeks becomes plusDays(21).
                    return plusDays(Jdk8Methods.safeMultiply(amountToAdd, 7));
                case MONTHS:
                    return plusMonths(amountToAdd);
                case YEARS:
                    return plusYears(amountToAdd);
                case DECADES:
                    return plusYears(Jdk8Methods.safeMultiply(amountToAdd, 10));
                case CENTURIES:
                    return plusYears(Jdk8Methods.safeMultiply(amountToAdd, 100));
                case MILLENNIA:
                    return plusYears(Jdk8Methods.safeMultiply(amountToAdd, 1000));
                default:
                    // Time-based ChronoUnits and ERAS or FOREVER reach this branch and throw.
                    throw new DateTimeException(unit + " not valid for chronology " + getChronology().getId());
            }
        } else {
            return (ChronoDateBase) getChronology().ensureChronoDate(unit.addTo(this, amountToAdd));
        }
    }

    @Override
    public long until(Temporal endTemporal, TemporalUnit unit) {
        // Converting the end first lets a date from another calendar be measured against this one.
        ChronoDate end = getChronology().date(endTemporal);
        if (unit instanceof ChronoUnit) {
            // Both dates are turned into ISO LocalDates with the same epoch days, so months and
            // years are counted in ISO terms.
            return LocalDate.from(this).until(end, unit);
        }
        return unit.between(this, end);
    }
}
