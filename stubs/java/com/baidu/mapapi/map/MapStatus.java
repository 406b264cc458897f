/*
 * Stand-in for the Baidu map SDK's MapStatus (not served), written from the app's calls: where the
 * map is centred and how far it is zoomed (3 to 21).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = Math.max(3f, Math.min(21f, zoom));
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /** Unset parts are filled from the map's current status when the update is applied. */
        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
