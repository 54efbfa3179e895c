/*
 * A RelativeLayout that inflates a layout holding an hourly bar graph, a multi-day daily graph and
 * text summaries, and fills them from usage data. setUsage switches to the bar graph for one
 * UsageViewModelBase and calls showGraphType, which copies the chosen category's hourly values and
 * its total, school and night counts into the views. showAggregate instead reads usageList and
 * fills the daily graph with per-day totals. While the daily graph is visible, showGraphType
 * defers to showAggregate with the averaged flag, so usageList must be set before that path runs;
 * typeShowing records the last type drawn.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.util.debug.Log;

import java.util.List;

public class CompoundGraphView extends RelativeLayout {

    public GraphView barGraph;
    public DailyGraphView dailyGraph;
    /**
     * Passed as isAvg to showAggregate when showGraphType defers to the daily graph.
     */
    public boolean averaged;
    /**
     * One entry per day for the daily graph; must be set before showAggregate runs.
     */
    public List<UsageViewModelBase> usageList;
    private UsageViewModelBase usage;

    private TextView aggAllNum;
    private TextView aggAllText;
    private TextView aggSchool;
    private TextView aggNight;
    private ImageView aggLeftImage;
    private TextView aggTextsNum;
    private TextView aggCallsNum;
    private TextView aggAppsNum;
    private View infoLayout;
    private View allLayout;
    private TextView aggApps;

    /**
     * Each type names the plurals resource for its count label, a fallback label and the icon
     * shown beside the totals; the order TEXTS, CALLS, APPS matters because showAggregate uses the
     * ordinal as a row index.
     */
    public enum GRAPH_TYPE {
        TEXTS(R.plurals.plural_text, "Texts", R.drawable.icon_message),
        CALLS(R.plurals.plural_min, "Calls", R.drawable.icon_call),
        APPS(R.plurals.plural_min, "Activity", R.drawable.icon_app),
        ALL(R.plurals.plural_text, "Activity", R.drawable.icon_message);

        private int quantityText;
        private String nullText;
        private int imageId;

        GRAPH_TYPE(int quantityText, String nullText, int imageResId) {
            this.quantityText = quantityText;
            this.nullText = nullText;
            this.imageId = imageResId;
        }

        public final int getQuantityTextId() {
            return quantityText;
        }

        public final String getNullText() {
            return nullText;
        }

        public final int getImageId() {
            return imageId;
        }
    }

    private GRAPH_TYPE typeShowing;

    public CompoundGraphView(final Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The third int argument is not used; inflation happens through the two-argument constructor.
     */
    public CompoundGraphView(final Context context, final AttributeSet attributeSet, int fubar){
        this(context,attributeSet);

    }

    public CompoundGraphView(final Context context, final AttributeSet attributeSet){
        super(context,attributeSet);

        initViews(context);
    }

    private void initViews(final Context context) {

        // Attaches the inflated children to this view, so the lookups below resolve against it; an
        // id absent from the layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.compound_graph_view, this, true);

        barGraph = (GraphView) findViewById(R.id.bar_graph);
        dailyGraph = (DailyGraphView) findViewById(R.id.daily_graph);

        aggAllNum = (TextView) findViewById(R.id.agg_all_num);
        aggAllText = (TextView) findViewById(R.id.agg_all_text);
        aggSchool = (TextView) findViewById(R.id.agg_school);
        aggNight = (TextView) findViewById(R.id.agg_night);
        aggLeftImage = (ImageView) findViewById(R.id.agg_left_image);

        infoLayout = findViewById(R.id.info_layout);
        allLayout = findViewById(R.id.all_layout);
        aggTextsNum = (TextView) findViewById(R.id.agg_texts_num);
        aggCallsNum = (TextView) findViewById(R.id.agg_calls_num);
        aggAppsNum = (TextView) findViewById(R.id.agg_apps_num);
        aggApps = (TextView)findViewById(R.id.agg_apps);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.graph_bg_color));
    }

    /**
     * Always returns to the hourly bar graph, so the deferral to showAggregate in showGraphType is
     * not taken from here.
     */
    public final void setUsage(final UsageViewModelBase usage, final GRAPH_TYPE graphType) {
        this.usage = usage;
        barGraph.setVisibility(VISIBLE);
        dailyGraph.setVisibility(GONE);
        showGraphType(graphType);
    }

    public final void showGraphType(final GRAPH_TYPE graphType) {
        // Without a single-day usage nothing is drawn and typeShowing keeps its previous value.
        if(usage == null) {
            Log.e("graph requires a UsageViewModelBase to display");
            return;
        }

        // A visible daily graph means multi-day mode, where averaged and usageList decide what is
        // shown.
        if(dailyGraph != null && dailyGraph.getVisibility() == View.VISIBLE) {
            showAggregate(graphType, averaged);
            return;
        }

        long total = 0;
        long[] byHour = null;
        long school = 0;
        long night = 0;

        // In bar mode ALL draws nothing and leaves typeShowing unchanged.
        if(graphType == GRAPH_TYPE.ALL) {
            return;
        }

        switch(graphType) {

            case TEXTS:
                total = usage.texts.total;
                byHour = usage.texts.byHour;
                school = usage.texts.school;
                night = usage.texts.night;
                break;
            case CALLS:
                total = usage.calls.total;
                byHour = usage.calls.byHour;
                school = usage.calls.school;
                night = usage.calls.night;
                break;
            case APPS:
                total = usage.appActivity.total;
                byHour = usage.appActivity.byHour;
                school = usage.appActivity.school;
                night = usage.appActivity.night;
                break;
            default:
                byHour = new long[24];
                break;
        }

        barGraph.values = byHour;
        barGraph.graphType = graphType;

        // The largest hourly value becomes the graph's scale, e.g. {3, 7, 2} gives maxValue 7;
        // null or empty data gives 0.
        if(barGraph.values != null && barGraph.values.length != 0) {

            barGraph.maxValue = barGraph.values[0];

            for(int i = 1; i < barGraph.values.length; i++) {
                if(barGraph.values[i] > barGraph.maxValue) {
                    barGraph.maxValue = barGraph.values[i];
                }
            }
        } else {
            barGraph.maxValue = 0;
        }

        aggAllNum.setText(Long.toString(total));
        aggSchool.setText(Long.toString(school));
        aggNight.setText(Long.toString(night));

        aggLeftImage.setImageResource(graphType.getImageId());

        // The total is cast to int only to pick the plural form, e.g. 1 selects the singular and 5
        // the plural under English rules.
        String nText = getResources().getQuantityString(graphType.getQuantityTextId(), (int) total);
        aggAllText.setText(nText);

        infoLayout.setVisibility(VISIBLE);
        allLayout.setVisibility(GONE);
        barGraph.invalidate();
        invalidate();

        typeShowing = graphType;
    }

    public final void showAggregate(final GRAPH_TYPE graphType, final boolean isAvg) {

        //textsArray, callsArray, appsArray
        long[][] valuesArray = new long[3][usageList.size()];
        // valuesArray has rows for texts, calls and apps and one column per day in usageList.
        long typeValue = 0;

        long averagedSchool = 0;
        long averagedNight = 0;

        // ALL fills all three rows and shows three per-category numbers in allLayout instead of
        // the single total.
        if(graphType == GRAPH_TYPE.ALL) {

            long sumTexts, sumCalls, sumApps;
            sumTexts = sumCalls = sumApps = 0;

            for(int i = 0; i < usageList.size(); i++) {
                UsageViewModelBase usage = usageList.get(i);

                valuesArray[0][i] = usage.texts.total;
                valuesArray[1][i] = usage.calls.total;
                valuesArray[2][i] = usage.appActivity.total;

                sumTexts += usage.texts.total;
                sumCalls += usage.calls.total;
                sumApps += usage.appActivity.total;
            }

            infoLayout.setVisibility(INVISIBLE);
            allLayout.setVisibility(VISIBLE);

            // When isAvg is false each sum is divided by the number of days with integer division,
            // e.g. texts 10, 5, 6 over three days show 21 / 3 = 7; when true the raw sums are
            // shown.
            if(isAvg == false) {
                sumTexts = sumTexts / valuesArray[0].length;
                sumCalls = sumCalls / valuesArray[0].length;
                sumApps = sumApps / valuesArray[0].length;
            }

            aggTextsNum.setText(String.valueOf(sumTexts));
            aggCallsNum.setText(String.valueOf(sumCalls));
            aggAppsNum.setText(String.valueOf(sumApps));

            dailyGraph.setData(valuesArray, graphType);
            dailyGraph.invalidate();
            invalidate();

            typeShowing = graphType;
            return;
        }

        // For one category only its row is filled; the other two rows stay zero.
        for(int i = 0; i < usageList.size(); i++) {
            UsageViewModelBase usage = usageList.get(i);
            switch(graphType) {

                case TEXTS:
                    valuesArray[0][i] = usage.texts.total;
                    averagedSchool += usage.texts.school;
                    averagedNight += usage.texts.night;
                    break;
                case CALLS:
                    valuesArray[1][i] = usage.calls.total;
                    averagedSchool += usage.calls.school;
                    averagedNight += usage.calls.night;
                    break;
                case APPS:
                    valuesArray[2][i] = usage.appActivity.total;
                    averagedSchool += usage.appActivity.school;
                    averagedNight += usage.appActivity.night;
                    break;
            }

            // The ordinals of TEXTS, CALLS and APPS are 0, 1 and 2, matching the rows filled in
            // the switch above.
            typeValue += valuesArray[graphType.ordinal()][i];
        }

        // Same integer division by day count as the ALL case, e.g. school counts 4 and 5 over two
        // days show 9 / 2 = 4.
        if(isAvg == false) {
            typeValue = typeValue / valuesArray[0].length;
            averagedSchool = averagedSchool / valuesArray[0].length;
            averagedNight = averagedNight / valuesArray[0].length;
        }

        infoLayout.setVisibility(VISIBLE);
        allLayout.setVisibility(GONE);

        aggAllNum.setText(Long.toString(typeValue));
        aggSchool.setText(Long.toString(averagedSchool));
        aggNight.setText(Long.toString(averagedNight));

        aggLeftImage.setImageResource(graphType.getImageId());

        String nText = getResources().getQuantityString(graphType.getQuantityTextId(), (int) typeValue);
        aggAllText.setText(nText);

        dailyGraph.setData(valuesArray, graphType);
        dailyGraph.invalidate();
        invalidate();

        typeShowing = graphType;
    }

    public GRAPH_TYPE getTypeShowing() {
        return typeShowing;
    }

    /**
     * Applies one bar height to both graphs so the bars keep the same size when the mode switches.
     */
    public void setBarHeights(int heights) {
        dailyGraph.setBarHeight(heights);
        barGraph.setBarHeight(heights);
    }

    /**
     * Shows or hides the apps caption and its count together.
     */
    public final void showAppsLabel(boolean b) {
        aggApps.setVisibility(b ? VISIBLE : GONE);
        aggAppsNum.setVisibility(b ? VISIBLE : GONE);
    }
}
