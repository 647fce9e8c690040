package com.welvoria.git.ft_viewimgs.third.glide.cache;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A {@link com.bumptech.glide.load.Key} that wraps together multiple {@link com.bumptech.glide.load.Key Keys}
 * to uniquely identify cached data based on a source key and the hash of signature.
 */
public class DataCacheKey implements Key {
  private final Key sourceKey;
  private final Key signature;

  /**
   * Both keys are dereferenced in equals, hashCode and updateDiskCacheKey, so neither may be null.
   */
  public DataCacheKey(Key sourceKey, Key signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  public Key getSourceKey() {
    return sourceKey;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Source is digested before signature; swapping the order changes every disk cache key, so
    // entries written earlier would no longer be found.
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
  }
}
