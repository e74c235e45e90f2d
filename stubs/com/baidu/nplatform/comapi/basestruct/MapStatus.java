// Stand-in for the navigation SDK: the map view's state (centre in Mercator metres, level, rotation, tilt, offsets).
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {
    public int _CenterPtX;
    public int _CenterPtY;
    public int _Level = 15;
    public int _Rotation;
    public int _Overlooking;
    public int _Xoffset;
    public int _Yoffset;
}
