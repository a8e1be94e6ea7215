/*
 * Holds one teaching-arrangement record under a nested data object of a BaseBean subtype. DataBean
 * pairs a method code, a city, two address strings and two location objects with several int
 * limits. The two nested location types have the same four fields but are separate classes, so a
 * value of one cannot be stored in the other's field. No setter validates or converts its input.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class TeachWayBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as Integer rather than int, so it stays null when never set. Unboxing that null
         * into an int, such as the parameter of Utils.getTeachWay, throws NullPointerException, so
         * callers check for null first. Utils.getTeachWay turns 0 and 1 into its two labels and
         * any other value into an empty string.
         */
        private Integer method;
        private String city;
        /**
         * Like max_metter and max_commute_time, a primitive that reads 0 when unset, so "absent"
         * and "zero" look the same to callers.
         */
        private int lession_interval;
        private String center_address;
        /**
         * Null until set. Callers dereferencing it for latitude or longitude need a null check.
         */
        private CenterAddressLocationBean center_address_location;
        private int max_metter;
        private int max_commute_time;
        private String address;
        /**
         * Same shape as center_address_location but its own type, and likewise null until set.
         */
        private AddressLocationBean address_location;

        public Integer getMethod() {
            return method;
        }

        public void setMethod(Integer method) {
            this.method = method;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getLession_interval() {
            return lession_interval;
        }

        public void setLession_interval(int lession_interval) {
            this.lession_interval = lession_interval;
        }

        public String getCenter_address() {
            return center_address;
        }

        public void setCenter_address(String center_address) {
            this.center_address = center_address;
        }

        public CenterAddressLocationBean getCenter_address_location() {
            return center_address_location;
        }

        public void setCenter_address_location(CenterAddressLocationBean center_address_location) {
            this.center_address_location = center_address_location;
        }

        public int getMax_metter() {
            return max_metter;
        }

        public void setMax_metter(int max_metter) {
            this.max_metter = max_metter;
        }

        public int getMax_commute_time() {
            return max_commute_time;
        }

        public void setMax_commute_time(int max_commute_time) {
            this.max_commute_time = max_commute_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public AddressLocationBean getAddress_location() {
            return address_location;
        }

        public void setAddress_location(AddressLocationBean address_location) {
            this.address_location = address_location;
        }

        /**
         * Nested location value: a name, a description and a coordinate pair.
         */
        public static class CenterAddressLocationBean {
            private String name;
            private String description;
            /**
             * A double defaults to 0.0, so an unset location reads as coordinate 0,0 rather than
             * failing.
             */
            private double latitude;
            private double longitude;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * Nested location value with the same fields as CenterAddressLocationBean. The two are
         * kept as separate nested classes, so code handling both needs either two overloads or a
         * copy between them.
         */
        public static class AddressLocationBean {
            private String name;
            private String description;
            private double latitude;
            private double longitude;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
