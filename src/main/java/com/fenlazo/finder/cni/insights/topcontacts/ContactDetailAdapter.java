/*
 * Presents a contact's activity events as a date-sectioned list, inserting a header row with text
 * and call totals before each run of same-day events. buildSections runs from the constructor and
 * from setEvents, and derives three parallel structures from the event result: the header items,
 * the adapter position of each header, and the date titles. Every position-based method maps
 * through sectionPositions. Adapter positions therefore count headers, while the superclass sees
 * only event indexes via toListPosition. With an empty result all three structures are null and
 * getCount reports zero; the lookups that scan sectionPositions rely on that.
 */
package com.fenlazo.finder.cni.insights.topcontacts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.ActivityEventAdapter;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactDetailAdapter extends ActivityEventAdapter implements SectionIndexer
{
    /**
     * Static, so every adapter shares one span, and each constructor replaces it with one coloured
     * from its own context.
     */
    private static ForegroundColorSpan highlightSpan;
    /**
     * Finds the first c, C, t or T in a count string; the text before that letter is highlighted.
     */
    private Pattern highlightPattern;

    /**
     * The ordinals serve as view type ids: LIST_ITEM is 0 and HEADER_ITEM is 1, the values that
     * the switch in getView tests.
     */
    public enum ItemType
    {
        LIST_ITEM,
        HEADER_ITEM
    }

    /**
     * Per-date totals shown in a header row; buildSections increments them as it walks the events
     * of that date.
     */
    public static final class ContactHeaderItem
    {
        public String date;
        public int textCount = 0;
        public int callCount = 0;
    }

    /**
     * Holder for header rows; its view type lets getView tell a recycled header view from an event
     * view.
     */
    public static final class ContactHeaderViewHolder implements ViewHolder
    {
        TextView dateView;
        TextView textCountView;
        TextView callCountView;

        @Override
        public final int getViewType()
        {
            return ItemType.HEADER_ITEM.ordinal();
        }
    }

    /**
     * Parallel to sectionPositions and sectionTitles: index i of each describes the same section.
     */
    private List<ContactHeaderItem> headerItems;
    /**
     * Ascending adapter positions of the header rows; null when there are no events.
     */
    private Integer[] sectionPositions;
    private String[] sectionTitles;

    public ContactDetailAdapter(Context context, EventViewModelBase<ActivityEventData> result)
    {
        super(context);
        highlightSpan = new ForegroundColorSpan(
            ContextCompat.getColor(context, R.color.contact_detail_number_color));
        highlightPattern = Pattern.compile("[cCtT]");
        // Must run before the list first asks for getCount, since a null sectionPositions reports
        // an empty list.
        buildSections(result);
    }

    @Override
    public int getCount()
    {
        // One extra row per section: dates A, A, B give 2 headers plus 3 events, so 5 rows.
        return sectionPositions == null ? 0 : sectionPositions.length + super.getCount();
    }

    @Override
    public Object getItem(int position)
    {
        // Header rows return their ContactHeaderItem; other rows are shifted back past the headers
        // before the superclass lookup.
        return sectionPositions == null ? null :
                isHeaderPosition(position) ? headerItems.get(getSectionForPosition(position)) :
                super.getItem(toListPosition(position));
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ContactHeaderViewHolder headerHolder = null;
        // Only a fresh view is inflated by row kind; a recycled convertView is taken to match the
        // row already, which getItemViewType and getViewTypeCount make hold by recycling the two
        // kinds apart.
        if (view == null)
        {
            if (isHeaderPosition(position))
            {
                view = inflater.inflate(R.layout.contact_header_list_item, parent, false);
                headerHolder = new ContactHeaderViewHolder();
                headerHolder.dateView = (TextView) view.findViewById(R.id.date);
                headerHolder.textCountView = (TextView) view.findViewById(R.id.texts);
                headerHolder.callCountView = (TextView) view.findViewById(R.id.calls);
                view.setTag(headerHolder);
            }
            else
            {
                view = createHolder(
                        inflater.inflate(R.layout.activity_event_list_item, parent, false));
            }
        }

        // The holder's own view type, not the position, picks the binding branch.
        ViewHolder holder = (ViewHolder) view.getTag();
        switch (holder.getViewType())
        {
            case 0:
                ActivityViewHolder activityHolder = (ActivityViewHolder)view.getTag();
                // The superclass binds by event index, so the header offset is removed first.
                bindHolder(toListPosition(position), activityHolder);
                break;

            case 1:
                // headerHolder is set only when the view was just inflated; a recycled header view
                // supplies it from its tag.
                if (headerHolder == null)
                {
                    headerHolder = (ContactHeaderViewHolder)view.getTag();
                }
                ContactHeaderItem headerItem = headerItems.get(getSectionForPosition(position));
                headerHolder.dateView.setText(headerItem.date);
                int combinedCount = headerItem.textCount + headerItem.callCount;
                // A total that fills whole fetch pages may have more events beyond it
                boolean hasMore = combinedCount > 0 && combinedCount % ContactDetail.maxActivityEvents == 0;
                // Example: if maxActivityEvents were 50, then 30 texts and 20 calls total 50, so
                // both counts get a plus, as 30+ and 20+; a total of 0 never does.
                String textTotal = hasMore ? headerItem.textCount + "+" : "" + headerItem.textCount;
                setCountText(R.plurals.text_activity_count, headerItem.textCount, textTotal,
                    headerHolder.textCountView);
                String callTotal = hasMore ? headerItem.callCount + "+" : "" + headerItem.callCount;
                setCountText(R.plurals.call_activity_count, headerItem.callCount, callTotal,
                    headerHolder.callCountView);
                break;

            default:
                break;
        }

        return view;
    }

    private void setCountText(int stringFormatResId, int count, String formatArg, TextView view)
    {
        // count picks the plural form, while formatArg, which may carry a plus sign, is the text
        // put into it.
        String text = context.getResources().getQuantityString(stringFormatResId, count, formatArg);

        // Highlight the leading count up to the first matching letter
        Matcher matcher = highlightPattern.matcher(text);
        if (matcher.find())
        {
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
            // For a string such as 12 texts, the first match is the t at index 3, so the span
            // covers the 12 and the space after it.
            spannableBuilder.setSpan(highlightSpan, 0, matcher.start(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(spannableBuilder);
        }
        else
        {
            // With no matching letter the text is shown without styling.
            view.setText(text);
        }
    }

    /**
     * Consecutive events with the same formatted date form one section, so the input must be
     * grouped by date or a date gets several headers. Positions are adapter positions: dates A, A,
     * B give headers at 0 and 3 and events at 1, 2 and 4. An empty result clears all fields back
     * to null.
     */
    private void buildSections(EventViewModelBase<ActivityEventData> result)
    {
        if (!result.isEmpty())
        {
            String lastDate = null;
            List<Integer> positions = new ArrayList<Integer>();
            List<String> titles = new ArrayList<String>();

            int headerPos = 0;
            headerItems = new ArrayList<ContactHeaderItem>();
            ContactHeaderItem headerItem = null;

            for (int i = 0; i < result.size(); i++)
            {
                ActivityEventData event = result.get(i);
                // lastDate starts null, so the first event opens a section; after that, a new
                // section starts whenever the formatted date differs from the previous event's.
                if (lastDate == null || !lastDate.equals(DateUtil.formatDate(event.getDate())))
                {
                    // The finished header of the previous date is stored before a new one begins;
                    // the last header is stored after the loop.
                    if (headerItem != null)
                    {
                        headerItems.add(headerItem);
                    }
                    headerItem = new ContactHeaderItem();
                    lastDate = DateUtil.formatDate(event.getDate());
                    // Each header shifts the following events down by one position
                    positions.add(i + headerPos++);
                    titles.add(lastDate);
                    headerItem.date = lastDate;
                }

                // Event types outside the two groups below add to neither count, yet still take a
                // row and a position.
                ActivityEventData.ACTIVITY_EVENT_TYPE type = event.getType();
                if (type == ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING ||
                    type == ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_OUTGOING)
                {
                    headerItem.callCount++;
                }

                if (type == ActivityEventData.ACTIVITY_EVENT_TYPE.TEXT_INCOMING ||
                    type == ActivityEventData.ACTIVITY_EVENT_TYPE.TEXT_OUTGOING ||
                    type == ActivityEventData.ACTIVITY_EVENT_TYPE.MMS_INCOMING ||
                    type == ActivityEventData.ACTIVITY_EVENT_TYPE.MMS_OUTGOING)
                {
                    headerItem.textCount++;
                }
            }

            headerItems.add(headerItem);

            // Copied into arrays for the SectionIndexer methods.
            sectionPositions = new Integer[positions.size()];
            sectionTitles = new String[titles.size()];
            for (int i = 0; i < positions.size(); i++)
            {
                sectionPositions[i] = positions.get(i);
                sectionTitles[i] = titles.get(i);
            }
        }
        else
        {
            headerItems = null;
            sectionPositions = null;
            sectionTitles = null;
        }
    }

    private int toListPosition(int position)
    {
        // Subtracts the headers at or before the position: with headers at 0 and 3, position 4 is
        // in section 1 and maps to event 2.
        return position - (getSectionForPosition(position) + 1);
    }

    private boolean isHeaderPosition(int position)
    {
        // Linear scan over every header; needs sectionPositions to be non-null.
        for (int section : sectionPositions)
        {
            if (position == section)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setEvents(EventViewModelBase<ActivityEventData> result)
    {
        super.setEvents(result);
        // Sections are rebuilt from the same result, so the headers follow the new events.
        buildSections(result);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Same test as isHeaderPosition, returning the ordinal that the holder check in getView
        // expects.
        for (int i = 0; i < sectionPositions.length; i++)
        {
            if (position == sectionPositions[i])
            {
                return ItemType.HEADER_ITEM.ordinal();
            }
        }
        return ItemType.LIST_ITEM.ordinal();
    }

    @Override
    public int getViewTypeCount()
    {
        // Two types, so the list recycles header and event views separately.
        return ItemType.values().length;
    }

    @Override
    public int getPositionForSection(int section)
    {
        // A section index outside the array throws ArrayIndexOutOfBoundsException.
        return sectionPositions[section];
    }

    @Override
    public int getSectionForPosition(int position)
    {
        // Returns the section before the first header past the position: with headers at 0 and 3,
        // position 2 gives 0, and any position from 3 on gives 1.
        for (int i = 1; i < sectionPositions.length; i++)
        {
            if (position < sectionPositions[i])
            {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }

    @Override
    public Object[] getSections()
    {
        // Null when there are no events.
        return sectionTitles;
    }
}
