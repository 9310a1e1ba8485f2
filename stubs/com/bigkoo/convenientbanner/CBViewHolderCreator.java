/*
 * Stand-in for com.bigkoo.convenientbanner.CBViewHolderCreator (ConvenientBanner library, not
 * served on Maven Central): makes one page holder per banner page.
 */
package com.bigkoo.convenientbanner;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
