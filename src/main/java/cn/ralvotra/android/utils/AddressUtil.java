/*
 * Loads the bundled province.json asset off the main thread and turns it into three index-aligned
 * lists for a province, city and area picker. Reading and parsing run on the io scheduler. The
 * result or any error is delivered on the main thread to the listener. The subscription is
 * disposed when the lifecycle owner reaches ON_DESTROY, so neither callback runs after that.
 * PickerViewBean only carries the three lists from the worker to the subscriber.
 */
package cn.ralvotra.android.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.ralvotra.android.bean.ProvinceBean;

import com.alibaba.fastjson.JSON;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AddressUtil {

    public static void getPickerViewData(final LifecycleOwner lifecycleOwner,final Context context, final OnGetPickerViewListener listener) {
        Observable.create(new ObservableOnSubscribe<PickerViewBean>() {
            @Override
            public void subscribe(ObservableEmitter<PickerViewBean> emitter) throws IOException {
                StringBuilder builder = new StringBuilder();
                AssetManager manager = context.getApplicationContext().getAssets();
                // Lines are appended without separators, which JSON tolerates. Try-with-resources
                // closes the reader. An IOException escapes subscribe, and Observable.create
                // routes it to onError.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open("province.json")))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                }
                // An empty asset yields an error instead of empty lists.
                if (!TextUtils.isEmpty(builder.toString())) {
                    PickerViewBean bean = new PickerViewBean();
                    List<ProvinceBean> provinceBeans = JSON.parseArray(builder.toString(), ProvinceBean.class);
                    List<String> province = new ArrayList<>();
                    List<List<String>> cities = new ArrayList<>();
                    List<List<List<String>>> areas = new ArrayList<>();
                    // The three outputs stay parallel: province i's cities are cities.get(i), and
                    // city j's areas are areas.get(i).get(j).
                    for (ProvinceBean provinceBean : provinceBeans) {
                        province.add(provinceBean.name);
                        List<String> city = new ArrayList<>();
                        List<List<String>> areaBeans = new ArrayList<>();
                        for (ProvinceBean.City cityBean : provinceBean.city) {
                            city.add(cityBean.name);
                            List<String> areaBean = new ArrayList<>();
                            // A city with a null or empty area list gets a single empty string, so
                            // every city has at least one area entry for the third column. For
                            // example, a province with cities X (areas A, B) and Y (none) gives
                            // cities [X, Y] and areas [[A, B], [""]].
                            if (cityBean.area != null && cityBean.area.size() != 0) {
                                areaBean.addAll(cityBean.area);
                            } else {
                                areaBean.add("");
                            }
                            areaBeans.add(areaBean);
                        }
                        areas.add(areaBeans);
                        cities.add(city);
                    }
                    bean.setAreaBeans(areas);
                    bean.setCityBeans(cities);
                    bean.setProvinceBeans(province);
                    // Only one item is emitted and no completion is signalled; the consumer needs
                    // just that single value.
                    emitter.onNext(bean);
                } else {
                    emitter.onError(new Throwable("城市数据异常"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<PickerViewBean>autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<PickerViewBean>() {
                    @Override
                    public void accept(PickerViewBean bean) {
                        // Unpacks the bean into the listener's three arguments on the main thread.
                        listener.onSuccess(bean.getProvinceBeans(), bean.getCityBeans(), bean.getAreaBeans());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        listener.onError(e);
                    }
                });
    }

    public interface OnGetPickerViewListener {
        void onSuccess(List<String> provinceBeans, List<List<String>> cityBeans, List<List<List<String>>> areaBeans);

        void onError(Throwable e);
    }


    /**
     * Mutable holder filled once in subscribe and read once in the success consumer.
     */
    public static class PickerViewBean {
        private List<String> mProvinceBeans;
        private List<List<String>> mCityBeans;
        private List<List<List<String>>> mAreaBeans;

        public List<String> getProvinceBeans() {
            return mProvinceBeans;
        }

        public void setProvinceBeans(List<String> mProvinceBeans) {
            this.mProvinceBeans = mProvinceBeans;
        }

        public List<List<String>> getCityBeans() {
            return mCityBeans;
        }

        public void setCityBeans(List<List<String>> mCityBeans) {
            this.mCityBeans = mCityBeans;
        }

        public List<List<List<String>>> getAreaBeans() {
            return mAreaBeans;
        }

        public void setAreaBeans(List<List<List<String>>> mAreaBeans) {
            this.mAreaBeans = mAreaBeans;
        }
    }
}
