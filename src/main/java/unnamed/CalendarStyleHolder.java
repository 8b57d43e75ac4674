/*
 * Reads the calendar's look from the current theme and keeps it as ready-made item styles plus one
 * Paint. The constructor resolves the materialCalendarStyle theme attribute and opens that style
 * with the MATERIAL_CALENDAR attribute set. It turns the resource id at each index into a
 * CalendarItemStyle and reads a color state list for the Paint. Every field is final and is set
 * once here.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.peltavan.android.full.user.R;

public final class CalendarStyleHolder {
    public final CalendarItemStyle endStyle;
    public final CalendarItemStyle outOfMonthStyle;
    public final CalendarItemStyle selectedStyle;
    public final CalendarItemStyle startStyle;
    public final CalendarItemStyle subtitleStyle;
    public final CalendarItemStyle titleStyle;
    public final CalendarItemStyle todayStyle;

    public final Paint paint;

    public CalendarStyleHolder(Context context) {
        Class<CalendarPickerFragment> type = CalendarPickerFragment.class;
        // The canonical name of CalendarPickerFragment is passed to ThemeAttrs.resolveOrThrow with
        // the attribute, and the resolved data value is the style the attributes are read from.
        TypedArray attributes = context
                .obtainStyledAttributes(
                        ThemeAttrs.resolveOrThrow(R.attr.materialCalendarStyle, type.getCanonicalName(), context)
                                .data,
                        StyleableAttrs.MATERIAL_CALENDAR);

        // Each getResourceId falls back to 0 when the style does not set that index, and that 0
        // goes to CalendarItemStyle.from. Indices follow positions in MATERIAL_CALENDAR, not field
        // order: end is 8 and start is 9.
        titleStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                4,
                                0),
                        context);

        subtitleStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                2,
                                0),
                        context);

        selectedStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                3,
                                0),
                        context);

        todayStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                5,
                                0),
                        context);

        ColorStateList color =
                ThemeResourceUtil.getColorStateList(
                        context,
                        attributes,
                        7);

        startStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                9,
                                0),
                        context);
        endStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                8,
                                0),
                        context);
        outOfMonthStyle =
                CalendarItemStyle.from(
                        attributes.getResourceId(
                                10,
                                0),
                        context);
        paint = new Paint();
        paint.setColor(color.getDefaultColor());
        // Recycled only after the last read, because a TypedArray must not be read once it is
        // recycled.
        attributes.recycle();
    }
}
