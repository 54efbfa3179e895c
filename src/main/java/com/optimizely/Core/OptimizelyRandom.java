/*
 * Maps a user and an experiment to a bucket from 0 to 9999.
 */
package com.optimizely.Core;

class OptimizelyRandom
{
  public static int computeBucket(String experimentId, int userId, String namespace)
  {
    String pre = String.format("%1$s%2$s", new Object[] { namespace, experimentId });
    // The mask reads the hash as unsigned, giving 0 to 2^32−1.
    long x = MurmurHash3.hash32(pre, pre.length(), userId) & 0xFFFFFFFFL;
    double ratio = x * 1.0D / 4294967296.0D;
    return (int)Math.floor(10000.0D * ratio);
  }
}
