// Stand-in for AMap SDK's CustomMapStyleOptions: the style bytes the app loads; kept, not drawn.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {

    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setStyleData(byte[] data) {
        styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        styleExtraData = data;
        return this;
    }

    public byte[] getStyleData() {
        return styleData;
    }
}
