package com.calvotia.qiblacompass.readquran.nimaztimes.placesMasjad;

/**
 * Only the type of PlacesActivity's unused mAdapter field; the pager uses MyPagerAdapter.
 */
class TabsPagerAdapter {
}
