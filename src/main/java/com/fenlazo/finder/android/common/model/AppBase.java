/*
 * Holds the shared fields of an installed application record and builds mock data for it: a
 * display name taken from a fixed list, a synthetic package string, and a week of daily usage
 * spread from a total. The fuller constructor chains to the shorter one and then sets the usage
 * total. fillMockDailyUsage reads id, so id must be set before it is called.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.Date;

public abstract class AppBase implements Serializable {

   public static final String[] names = new String[] {
         "Amazon Kindle",
         "Calculator",
         "Calendar",
         "Messaging",
         "MusicFX",
         "Facebook",
         "Instagram",
         "What's App",
         "Viber",
         "Let's Golf 3",
         "Google Play Books",
         "Google Play Magazines",
         "Google+",
         "Gmail",
         "Google Search",
         "Google Play Music",
         "Street View",
         "Google Play Movies & TV",
         "Voice Search",
         "YouTube",
         "Richnote",
         "FriendPlus Widget",
         "Fireflies",
         "Nightscape",
         "Rising Tide",
         "Doom",
         "Quake",
         "SubCulture",
         "ShareGenie",
         "In Touch",
         "Candy Crush Saga",
         "Music Player",
         "Richnote Widget",
         "Photo Album",
         "Photo frame",
         "SmartShare",
         "Social+",
         "Streaming Player",
         "Video Producer",
         "Netflix",
         "Plants Vs Zombies",
         "Wiper App",
         "Swype",
         "QQMusic",
         "Twitter"
   };

   protected long id;

   public String displayName;

   public Platform platform;

   public String platformUniqueId;

   public String storeUrl;

   public TrustState trustState;
   
   public Date dateInstalled;

   public long[] usageByDay;  
  
   /**
    * Stays -1 when the no-argument or six-argument constructor is used, marking usage as not
    * supplied.
    */
   public long usageInSeconds = -1;

   public AppBase() {
   }

   public AppBase(long id, String displayName, Platform platform,
         String platformUniqueId, TrustState trustState, Date dateInstalled) {
      this.id = id;
      this.displayName = displayName;
      this.platform = platform;
      this.platformUniqueId = platformUniqueId;
      this.trustState = trustState;
      this.dateInstalled = dateInstalled;
   }

   public AppBase(long id, String displayName, Platform platform,
         String platformUniqueId, TrustState trustState, Date dateInstalled,
         long usageInSeconds) {
      this(id, displayName, platform, platformUniqueId, trustState, dateInstalled);
      this.usageInSeconds = usageInSeconds;
   }

   public long getId() {
      return id;
   }

   public String getApplicationName() {
      return displayName;
   }

   public TrustState getTrustState() {
      return trustState;
   }

   public long getUsageInSeconds() {
      return usageInSeconds;
   }

   public long[] getUsageByDay() {
      return usageByDay;
   }
   
   protected static String getMockName(int appId) {
      // Wraps the id round the 45-entry list, so an id of 46 picks index 1, the second entry.
      return names[appId % names.length];
   }
   
   protected static String getMockPkg(int appId) {
      return "com.example.package.name." + appId;
   }
   
   protected void fillMockDailyUsage(long usageInSeconds) {
      usageByDay = new long[7];
      long[] weights = { 6, 1, 3, 2, 0, 5, 4 }; // just some random weights/day
      
      for( int i = 0; i < 7; ++i ) {
         // The weights are a permutation of 0 to 6, and adding a non-negative id modulo 7 keeps
         // them a permutation summing to 21. Dividing by 21 therefore makes the seven days add up
         // to the total, less truncation. For id 0 and 2100 seconds, day 0 gets 600 and day 4 gets
         // 0.
         usageByDay[i] = (usageInSeconds * ((weights[i] + id) % 7 )) / (7 * 3);
      }
   }
   
}
