/*
 * Models an app installed on a child's device, with its total usage and usage per day offset, and
 * carries it across Android components as a Parcelable. Per-day usage lives in an array indexed by
 * day offset. The setter creates that array with DAYS_OF_DAILY_HISTORY entries on first use.
 * Out-of-range offsets are logged and dropped on write, and reported as -1 on read. writeToParcel
 * and readFromParcel must handle the fields in the same order. The static formatter turns a second
 * count into an hours and minutes label.
 */
package com.fenlazo.finder.cni.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlazo.util.debug.Log;

import java.util.Date;

/**
 * Model class which represents an installed Application on Child's device
 */
public class ChildApp implements Parcelable {

	/**
	 * Not final, so a change affects only arrays that setUsageByDayOffset creates afterwards.
	 */
	public static int DAYS_OF_DAILY_HISTORY = 7;

	/**
	 * Android looks up this field by name to rebuild ChildApp objects from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ChildAppCreator();

	private long id;
	private String name;
	private String packageName;
	private String platform;
	private Date installDate;
	private long usageInSeconds;
	/**
	 * Its length is set either by the lazy creation in setUsageByDayOffset or by whatever array
	 * setUsageByDay is given.
	 */
	private long usageByDayOffset[];
	private boolean isAnytimeApp;

	public ChildApp() {

	}

	public ChildApp(Parcel inParcel) {
		readFromParcel(inParcel);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public Date getInstallDate() {
		return installDate;
	}

	public void setInstallDate(Date installDate) {
		this.installDate = installDate;
	}

	public long getUsageInSeconds() {
		return usageInSeconds;
	}

	public void setUsageInSeconds(long usageSeconds) {
		this.usageInSeconds = usageSeconds;
	}

	/**
	 * Returns -1 when there is no array or the offset is past its end, so callers can tell "no
	 * data" apart from a recorded 0 seconds.
	 */
	public long getUsageByDayOffset(int offset) {
		if (usageByDayOffset == null || usageByDayOffset.length <= offset) {
			return -1;
		} else {
			return usageByDayOffset[offset];
		}
	}

	/**
	 * Stores the given array as is, so it may hold more or fewer days than DAYS_OF_DAILY_HISTORY.
	 */
	public void setUsageByDay(long usage[]) {
		usageByDayOffset = usage;
	}

	public void setUsageByDayOffset(int offset, long seconds) {
		if (usageByDayOffset == null) {
			usageByDayOffset = new long[DAYS_OF_DAILY_HISTORY];
		}
		// With the default length of 7, offsets 7 and above are logged and discarded.
		if (offset >= usageByDayOffset.length) {
			Log.e("ERROR: won't save daily app usage for offset " + offset + ", too old");
		} else {
			usageByDayOffset[offset] = seconds;
		}
	}

	public boolean isAnyTimeApp() {
		return isAnytimeApp;
	}

	public void setAnyTimeApp(boolean isAnytimeApp) {
		this.isAnytimeApp = isAnytimeApp;
	}

	@Override
	public String toString() {
		return "[ChildApp id:" + id + " name:" + name + " packageName:" + packageName + " platform:" + platform
				+ " installDate:" + installDate + " usageInSeconds:" + usageInSeconds + " usageByDayOffset:"
				+ usageByDayOffset + "]";
	}

	public String getFormattedUsageTime() {
		return getFormattedUsageTime(usageInSeconds);
	}

	/**
	 * Example: 3725 gives hours 1, remainder 125, minutes 2, so "1hr 2min " with a trailing space.
	 * 3600 gives "1hr " because zero minutes are omitted. 1 to 59 seconds rounds up to "1min".
	 * Zero or negative gives the placeholder.
	 */
	public static String getFormattedUsageTime(long secsIn) {
		String result = "";
		long secs = secsIn;
		if (secsIn > 59) {
			StringBuilder sb = new StringBuilder();
			long hours = secsIn / 3600;
			if (hours > 0) {
				sb.append(hours).append("hr ");
				secs = secs % 3600;
			}
			long minutes = secs / 60;
			if (minutes > 0) {
				sb.append(minutes).append("min ");
			}
			result = sb.toString();
		} else if (secsIn > 0) {
			result = "1min";
		} else {
			result = "    -";
		}

		return result;
	}

	// //////////////////////////////////////////////////
	// Implement Parcelable
	//

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeLong(id);
		out.writeString(name);
		out.writeString(packageName);
		out.writeString(platform);
		// A null date is written as 0, and readFromParcel turns 0 back into null.
		out.writeLong(installDate == null ? 0 : installDate.getTime());
		out.writeLong(usageInSeconds);

		// The length is written before the values so the reader knows how many longs follow. A
		// null array is written as length 0 and comes back as null.
		if (usageByDayOffset != null) {
			out.writeInt(usageByDayOffset.length);
			for (long usage : usageByDayOffset) {
				out.writeLong(usage);
			}
		} else {
			out.writeInt(0);
		}

		// The boolean is written as an int, and the reader treats any value above 0 as true.
		out.writeInt(isAnytimeApp ? 1 : 0);
	}

	private void readFromParcel(Parcel in) {
		id = in.readLong();
		name = in.readString();
		packageName = in.readString();
		platform = in.readString();

		long l = in.readLong();
		if (l > 0) {
			installDate = new Date(l);
		}

		usageInSeconds = in.readLong();

		int n = in.readInt();
		if (n > 0) {
			usageByDayOffset = new long[n];
			for (int i = 0; i < n; i++) {
				usageByDayOffset[i] = in.readLong();
			}
		}

		isAnytimeApp = in.readInt() > 0;
	}
}
