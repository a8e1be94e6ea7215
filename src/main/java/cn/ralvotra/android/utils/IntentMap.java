/*
 * Finds which of four known map apps are installed and opens one of them at a given latitude,
 * longitude and place name. The constructor scans the installed packages once and keeps the
 * matches in packages. setMapList turns those matches into display labels for the MapPopup and
 * records in isHasMap whether any were found. invokeMapApp maps a chosen label back to one of four
 * private launchers, and each launcher builds a URI and starts an activity. Both public paths show
 * a toast instead of acting when no map app was found, and each launcher catches any launch
 * failure and shows a toast.
 */
package cn.ralvotra.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cn.ralvotra.android.popup.MapPopup;

import com.archeanx.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntentMap {

    /**
     * Package names matched against the installed apps; because checkInstalledPackage keeps the
     * order of its input, setMapList lists the labels in this order.
     */
    private static final String[] MAP_PACKAGES = new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map", "com.google.android.apps.maps"};
    /**
     * The installed subset of MAP_PACKAGES, filled once in the constructor and never rescanned, so
     * an app installed later is not seen by this instance.
     */
    private List<String> packages;
    private Context mContext;
    private MapPopup mMapPopup;
    // 是否存在地图
    public boolean isHasMap;

    public boolean getHasMap() {
        return isHasMap;
    }

    public void setHasMap(boolean hasMap) {
        isHasMap = hasMap;
    }

    public IntentMap(Context context, MapPopup mapPopup) {
        this.mContext = context;
        this.mMapPopup = mapPopup;
        // The scan reads mContext, so it has to run after that field is set.
        this.packages = checkInstalledPackage(MAP_PACKAGES);
    }

    /**
     * 检查是否安装了某个应用
     *
     * @return 返回安装了的应用包名
     */
    public List<String> checkInstalledPackage(String... packages) {
        // Flags of 0 ask for the basic record of each installed package visible to this app, which
        // is all the name match below needs.
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        List<String> packageList = new ArrayList<>();
        int packlen = packages.length;
        if (packageInfos != null && packageInfos.size() > 0) {
            for (String pack : packages) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    // A substring match: any installed package whose name contains pack counts, so
                    // a longer package name that includes it also matches.
                    if (packageInfos.get(i).packageName.contains(pack)) {
                        // The outer loop runs over the requested names, so the result keeps their
                        // order rather than the order of the installed list.
                        packageList.add(pack);
                        // Stops early once every requested name has been found; with the 4 map
                        // names it returns right after the 4th match without scanning further.
                        if (packageList.size() == packlen) {
                            return packageList;
                        }
                        // Each name is added once, however many installed packages contain it.
                        break;
                    }
                }
            }
        }
        // Empty, never null, when the installed list is null or empty or nothing matched.
        return packageList;
    }

    /**
     * 调用地图APP
     *
     * @param address 地图应用名称
     * @param lat     纬度
     * @param lng     经度
     * @param name    位置名称
     */
    public void invokeMapApp(String address, double lat, double lng, String name) {
        // With no map app found the label is ignored and only a toast is shown.
        if (packages.size() == 0) {
            ToastUtil.show("请安装地图应用");
        } else {
            // The label is first mapped to 0..3 and then dispatched; a label outside the four
            // leaves index at -1, so nothing is launched and no toast appears.
            int index = -1;
            // A switch on a String throws NullPointerException when address is null.
            switch (address) {
                case "百度地图":
                    index = 0;
                    break;
                case "高德地图":
                    index = 1;
                    break;
                case "腾讯地图":
                    index = 2;
                    break;
                case "谷歌地图":
                    index = 3;
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    invokeBaiDuMap(mContext, lat, lng, name);
                    break;
                case 1:
                    invokeAuToNaveMap(mContext, lat, lng, name);
                    break;
                case 2:
                    invokeQQMap(mContext, lat, lng, name);
                    break;
                case 3:
                    invokeGoogleMap(mContext, lat, lng, name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns this so the call can be chained; isHasMap is set here, so getHasMap is meaningful
     * only after this call.
     */
    public IntentMap setMapList() {
        if (packages.size() == 0) {
            setHasMap(false);
            ToastUtil.show("请安装地图应用");
        } else {
            setHasMap(true);
            // 存在地图
            List<String> addressList = new ArrayList<>();
            // Each found package is turned into its label, and the growing list is handed to
            // mMapPopup after every addition, so the popup ends up with all labels in packages
            // order.
            for (String packageName : packages) {
                // Same two-step mapping as invokeMapApp, but from package name to label; since
                // packages only ever holds names from MAP_PACKAGES, index always ends in 0..3.
                int index = -1;
                switch (packageName) {
                    case "com.baidu.BaiduMap":
                        index = 0;
                        break;
                    case "com.autonavi.minimap":
                        index = 1;
                        break;
                    case "com.tencent.map":
                        index = 2;
                        break;
                    case "com.google.android.apps.maps":
                        index = 3;
                        break;
                }
                switch (index) {
                    case 0:
                        addressList.add("百度地图");
                        break;
                    case 1:
                        addressList.add("高德地图");
                        break;
                    case 2:
                        addressList.add("腾讯地图");
                        break;
                    case 3:
                        addressList.add("谷歌地图");
                        break;
                }
                mMapPopup.setDataList(addressList);
            }
        }
        return this;
    }

    /**
     * 打开百度地图<br>
     * 启动百度地图客户端并显示一个地址<br>
     * 使用此方法，需要安装百度地图客户端，否则Intent无法打开
     *
     * @param ctx
     * @param lat
     * @param lng
     */
    private static void invokeBaiDuMap(Context ctx, double lat, double lng, String blockName) {
        try {
            // Coordinates are sent as gcj02, and the name is encoded into the URI.
            Uri mUri = Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lng + "&name=" + Uri.encode(blockName) + "&coord_type=gcj02");
            Intent mIntent = new Intent();
            // setPackage limits the intent to the Baidu app; if nothing handles it, startActivity
            // throws and the user is told.
            mIntent.setPackage("com.baidu.BaiduMap");
            mIntent.setData(mUri);
            ctx.startActivity(mIntent);
        } catch (Exception pExp) {
            ToastUtil.show("打开地图失败");
        }
    }

    /**
     * 根据经纬度打开高德地图并显示一个地址<br>
     *
     * @param ctx  当前Activity
     * @param lat  需要显示的点的纬度
     * @param lng  需要显示的点的经度
     * @param name 显示的点的名称
     */
    private static void invokeAuToNaveMap(Context ctx, double lat, double lng, String name) {
        try {
            // The destination goes into dlat, dlon and the URI-encoded dname; the other query
            // values are passed exactly as written.
            Uri uri = Uri.parse("androidamap://route?sourceApplication={你的应用名称}" + "&dlat=" + lat + "&dlon="
                    + lng + "&dname=" + Uri.encode(name) + "&dev=0&m=0&t=0");
            // ACTION_VIEW with no package set, so any app that handles the androidamap scheme can
            // take it; if none does, startActivity throws and the toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            ctx.startActivity(intent);
        } catch (Exception pExp) {
            ToastUtil.show("打开地图失败");
        }
    }

    /**
     * 打开腾讯地图客户端并显示一个地址<br>
     * 使用此方法，需要安装腾讯地图客户端，否则Intent无法打开
     *
     * @param ctx
     * @param lat
     * @param lng
     * @param name
     */
    private static void invokeQQMap(Context ctx, double lat, double lng, String name) {
        // No package is set; if no app handles qqmap:, the user is told.
        String url = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name) + "&tocoord=" + lat + "," + lng + "&referer={五割引}";
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            // The intent carries only data and no action, so resolution depends on an app matching
            // the qqmap URI alone.
            intent.setData(uri);
            ctx.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("打开地图失败");
        }
    }

    /**
     * 打开谷歌地图并显示一个地址
     *
     * @param ctx
     * @param lat
     * @param lng
     * @param blockName 地址
     */
    private static void invokeGoogleMap(Context ctx, double lat, double lng, String blockName) {
        try {
            StringBuilder sb = new StringBuilder();
            // The query is built as q=lat,lng(name); for example lat 31.2, lng 121.5 and name A
            // give q=31.2,121.5(A).
            sb.append("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=");
            sb.append(lat);
            sb.append(",");
            sb.append(lng);
            sb.append("(");
            sb.append(Uri.encode(blockName));
            sb.append(")");
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(sb.toString()));
            intent.addFlags(0);
            // Pins the intent to the Maps activity; if it is missing, the error is printed and the
            // user is told.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("打开地图失败");
        }
    }

}
