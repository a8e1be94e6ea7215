/*
 * Part of the stand-in for the AMap SDK (map, location and search services, which need a native
 * renderer, a device and a web service): the setting the stand-in answers from. The device is at
 * the city centre below (CENTRE_*), in CITY of PROVINCE; PLACES is the small place list that the
 * geocoder and the input tips search, a dozen places in that city.
 */
package com.amap.api;

public final class StandInCity {
    public static final String PROVINCE = "浙江省";
    public static final String CITY = "杭州市";
    public static final double CENTRE_LAT = 30.2741;
    public static final double CENTRE_LON = 120.1637;

    /** id, name, address, district, latitude, longitude */
    public static final Object[][] PLACES = {
            {"B0FFA1", "武林广场", "延安路与体育场路交叉口", "拱墅区", 30.2741, 120.1637},
            {"B0FFA2", "杭州大厦", "武林广场21号", "拱墅区", 30.2760, 120.1620},
            {"B0FFA3", "浙江展览馆", "武林广场西侧", "拱墅区", 30.2752, 120.1611},
            {"B0FFA4", "西湖文化广场", "中山北路与环城北路交叉口", "拱墅区", 30.2836, 120.1688},
            {"B0FFA5", "湖滨银泰", "延安路与平海路交叉口", "上城区", 30.2590, 120.1642},
            {"B0FFA6", "河坊街", "河坊街与中山中路交叉口", "上城区", 30.2442, 120.1677},
            {"B0FFA7", "杭州东站", "天城路1号", "上城区", 30.2906, 120.2127},
            {"B0FFA8", "断桥残雪", "北山街", "西湖区", 30.2597, 120.1528},
            {"B0FFA9", "黄龙体育中心", "黄龙路1号", "西湖区", 30.2696, 120.1376},
            {"B0FFB1", "浙江大学玉泉校区", "浙大路38号", "西湖区", 30.2636, 120.1234},
            {"B0FFB2", "灵隐寺", "法云弄1号", "西湖区", 30.2410, 120.1018},
            {"B0FFB3", "西溪湿地", "天目山路518号", "西湖区", 30.2707, 120.0638},
    };

    private StandInCity() {
    }

    /** Metres between two points (haversine). */
    public static int distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }
}
