/*
 * Converts v4 insight transfer objects into Insight models, copying each data entry's rows and
 * type in order. The list overload maps every element through the single-item form and keeps the
 * input order.
 */
package com.fenlazo.finder.android.common.model;

import com.cydalix.finder.core.v4.dto.insights.TInsight;
import com.cydalix.finder.core.v4.dto.insights.TInsightData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Insight extends InsightBase{

	public static Insight fromV4(TInsight tInisght) {
		Insight insight = new Insight();
		for(TInsightData tData : tInisght.getData()) {
			List<Map<String,String>> tmpData = tData.getData();
			InsightData data = new InsightData(tmpData, tData.getType());
			// Appends to the list that the base class initializes, so a fresh Insight starts with
			// no entries.
			insight.data.add(data);
		}
		return insight;
	}

	public static List<Insight> fromV4(List<TInsight> tInsights) {
		List<Insight> result = new ArrayList<Insight>();
		for(TInsight tInsisght : tInsights) {
			Insight insight = Insight.fromV4(tInsisght);
			result.add(insight);
		}
		return result;
	}

}
