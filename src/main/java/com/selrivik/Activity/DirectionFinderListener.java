/*
 * Callbacks DirectionFinder calls: at the start of a request, then with the routes, possibly
 * empty.
 */
package com.selrivik.Activity;

import com.selrivik.model.Route;

import java.util.List;

public interface DirectionFinderListener {
    void onDirectionFinderStart();

    void onDirectionFinderSuccess(List<Route> routes);
}
