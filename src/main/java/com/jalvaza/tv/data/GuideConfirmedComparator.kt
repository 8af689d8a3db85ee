/*
 * Orders events so confirmed ones come first, because false compares below true.
 */
package com.jalvaza.tv.data

class GuideConfirmedComparator : java.util.Comparator<Sports.Event> {
    override fun compare(a: Sports.Event, b: Sports.Event): Int = (!a.confirmed).compareTo(!b.confirmed)
}
