/*
 * Collects request parameters in a map and serialises them with fastjson into a JSON RequestBody
 * for RetrofitService's @Body endpoints. The static helpers build an empty object or any bean the
 * same way.
 */
package cn.ralvotra.android.net;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class XHttpBodyHelper
{
    private ArrayMap<String, Object> mParamsMap = new ArrayMap<>();

    /**
     * Returns the live map, so changes made through it appear in the next build.
     */
    public ArrayMap<String, Object> getParamsMap()
    {
        return mParamsMap;
    }

    public void setParamsMap(ArrayMap<String, Object> paramsMap)
    {
        mParamsMap = paramsMap;
    }

    public static XHttpBodyHelper newBuilder()
    {
        return new XHttpBodyHelper();
    }


    /**
     * A repeated key replaces the earlier value.
     */
    public XHttpBodyHelper addParam(String key, Object object)
    {
        mParamsMap.put(key, object);
        return this;
    }

    public XHttpBodyHelper addParams(ArrayMap<String, Object> params)
    {
        mParamsMap.putAll(params);
        return this;
    }

    public RequestBody build()
    {
        String str = JSON.toJSONString(mParamsMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    /**
     * Sends the JSON object "{}" rather than a zero-length body.
     */
    public static RequestBody emptyBuild(){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject().toString());
    }

    public static RequestBody objBuild(Object obj){
        String str = JSON.toJSONString(obj);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }
}
