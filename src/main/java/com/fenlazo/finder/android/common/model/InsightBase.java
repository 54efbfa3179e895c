/*
 * Serializable base holding a public list of insight data entries that starts out empty.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class InsightBase implements Serializable {

	public List<InsightData> data = new ArrayList<InsightData>();
}
