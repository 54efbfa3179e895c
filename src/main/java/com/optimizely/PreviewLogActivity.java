/*
 * Shows the buffered event and API logs in one list, newest first, with each row labelled by log
 * type and age. onCreate takes both lists from the shared Optimizely log buffer, merges and sorts
 * them by descending timestamp, then hands the result to LogAdapter. LogAdapter sorts each log
 * into one of two view types and works out its age each time a row is bound, so the age text only
 * changes when the row is redrawn.
 */
package com.optimizely;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.optimizely.Preview.R;
import com.optimizely.utils.OptimizelyLogBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviewLogActivity extends OptlyActivity {

    @NonNull
    Optimizely optimizely = Optimizely.getInstance();
    @Nullable
    ListView logList;
    @Nullable LogAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_logs);

        logList = (ListView)findViewById(R.id.list);

        // collect buffered logs
        OptimizelyLogBuffer logBuffer = this.optimizely.logBuffer;

        // logs starts empty so that the adapter still gets a list when there is no log buffer, and
        // the screen then shows no rows.
        List<OptimizelyLogBuffer.OptlyLog> logs = new ArrayList<>();
        if (logBuffer != null) {
            List<OptimizelyLogBuffer.OptlyLog> events = logBuffer.getEventLogs();
            List<OptimizelyLogBuffer.OptlyLog> api = logBuffer.getApiLogs();
            // Event logs go in before API logs. Collections.sort is stable, so at equal timestamps
            // event logs stay ahead.
            logs.addAll(events);
            logs.addAll(api);

            // newest first
            Collections.sort(logs, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    OptimizelyLogBuffer.OptlyLog a = (OptimizelyLogBuffer.OptlyLog) o1;
                    OptimizelyLogBuffer.OptlyLog b = (OptimizelyLogBuffer.OptlyLog) o2;

                    // Returning 1 when b is later puts later timestamps first. For example,
                    // timestamps 1000 and 2000 sort as 2000, then 1000.
                    if (b.timestamp > a.timestamp) {
                        return 1;
                    } else if (a.timestamp > b.timestamp) {
                        return -1;
                    }
                    return 0;
                }
            });

        }

        adapter = new LogAdapter(this, logs);

        if (logList != null) {
            logList.setAdapter(adapter);
        }

    }

    /**
     * Reads rows by position from the list it was given, already sorted by onCreate.
     */
    static class LogAdapter extends BaseAdapter {

        private PreviewLogActivity activity;
        private List<OptimizelyLogBuffer.OptlyLog> logs;

        LogAdapter(PreviewLogActivity activity, List<OptimizelyLogBuffer.OptlyLog> logs) {
            this.activity = activity;
            this.logs = logs;
        }

        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int position) {
            return getLog(position);
        }

        private OptimizelyLogBuffer.OptlyLog getLog(int position) {
            return logs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getLog(position).hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            OptimizelyLogBuffer.OptlyLog log = getLog(position);

            // ERROR maps to 0 and GOAL maps to 1. Any other type falls to BaseAdapter's default of
            // 0, so it is drawn the same way as ERROR.
            switch (log.type) {
                case ERROR:
                    return 0;
                case GOAL:
                    return 1;
                default: return super.getItemViewType(position);
            }
        }

        @Override
        public int getViewTypeCount() {
            // The two LogType constants give a count of 2, which matches the codes 0 and 1 from
            // getItemViewType. ListView only passes back a convertView of the same code.
            return LogType.values().length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                convertView = inflater.inflate(R.layout.row_log, parent, false);
            }

            // row_log views
            TextView type = (TextView)convertView.findViewById(R.id.type);
            TextView desc = (TextView)convertView.findViewById(R.id.desc);
            TextView timeStamp = (TextView)convertView.findViewById(R.id.timeStamp);
            ImageView icon = (ImageView)convertView.findViewById(R.id.icon);

            // Each case sets the icon's visibility itself, so a row does not depend on what the
            // layout or an earlier bind left behind.
            switch (getItemViewType(position)) {
                case 0:
                    type.setText(R.string.row_title_error);
                    icon.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    type.setText(R.string.row_title_event);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.ic_info_black_18dp);
                    break;
            }

            OptimizelyLogBuffer.OptlyLog log = getLog(position);
            desc.setText(log.message);
            // The age is the time since the log in milliseconds. Under 60000 it shows the just-now
            // label. From 60000 up to 119999 it shows "1 minute ago". Above that, whole minutes
            // are used, so 300000 shows "5 minutes ago" and three hours shows "180 minutes ago".
            long diff = System.currentTimeMillis() - log.timestamp;
            if (diff < 60 * 1000) {
                timeStamp.setText(R.string.timestamp_just_now_label);
            } else if (60 * 1000 <= diff && diff < 60 * 1000 * 2) {
                long mins  = diff / 1000 / 60;
                String minute  = String.format("%d minute ago", mins);
                timeStamp.setText(minute);
            } else {
                long mins  = diff / 1000 / 60;
                String minutes  = String.format("%d minutes ago", mins);
                timeStamp.setText(minutes);
            }

            return convertView;
        }
    }

    /**
     * Used only for its number of constants in getViewTypeCount.
     */
    private enum LogType {
        GOAL,
        ERROR
    }

}
