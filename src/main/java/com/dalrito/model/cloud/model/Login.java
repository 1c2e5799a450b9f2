/*
 * The profile DataBean mirrors the member's stored settings. These cover body measures and goals
 * (an int height; weight, body fat and BMI as floats), blood-pressure targets sys and dia, a unit
 * type and date format, measurement-arm and cuff choices, and oxygen and measuring-time values.
 * Many of them are paired with an int field ending in _activity. Everything is read-only and
 * filled by JSON deserialization.
 */
package com.dalrito.model.cloud.model;

/**
 * Reply of get_member_data: the account id and its profile.
 */
public class Login extends BaseMessage {
    /**
     * A long, so ids above Integer.MAX_VALUE still parse; with an int field, Gson would fail on
     * them.
     */
    private long account_id;
    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public long getAccount_id() {
        return account_id;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String email;
        private String photo;
        private String birthday;
        private String gender;
        /**
         * An int. A JSON height with a fraction, such as 170.5, makes Gson's parse fail, which
         * HTTPCaller reports as status -1. A height of 170 or 170.0 reads fine.
         */
        private int height;
        private float weight;
        private float goal_weight;
        private int weight_activity;
        private float body_fat;
        private int body_fat_activity;
        private float bmi;
        private int bmi_activity;
        private int unit_type;
        /**
         * Floats here, whereas the systolic and diastolic values in BPMHistory records are ints.
         */
        private float sys;
        private int sys_activity;
        private float dia;
        private int dia_activity;
        private int sys_unit;
        private int threshold;
        private String conditions;
        private int register_type;
        private int date_format;
        private int bp_measurement_arm;
        private int cuff_size;
        private int resistance;
        /**
         * Camel-cased, unlike its neighbours. Gson matches keys by exact field name, so a key sent
         * as measuring_time would leave this at 0.
         */
        private int measuringTime;
        private int measuringTime_activity;
        private int oxygen;
        private int oxygen_activity;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoto() {
            return photo;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }

        public int getHeight() {
            return height;
        }

        public float getWeight() {
            return weight;
        }

        public float getGoal_weight() {
            return goal_weight;
        }

        public int getWeight_activity() {
            return weight_activity;
        }

        public float getBody_fat() {
            return body_fat;
        }

        public int getBody_fat_activity() {
            return body_fat_activity;
        }

        public float getBmi() {
            return bmi;
        }

        public int getBmi_activity() {
            return bmi_activity;
        }

        public int getUnit_type() {
            return unit_type;
        }

        public float getSys() {
            return sys;
        }

        public int getSys_activity() {
            return sys_activity;
        }

        public float getDia() {
            return dia;
        }

        public int getDia_activity() {
            return dia_activity;
        }

        public int getSys_unit() {
            return sys_unit;
        }

        public int getThreshold() {
            return threshold;
        }

        public String getConditions() {
            return conditions;
        }

        public int getRegister_type() {
            return register_type;
        }

        public int getDate_format() {
            return date_format;
        }

        public int getBp_measurement_arm() {
            return bp_measurement_arm;
        }

        public int getCuff_size() {
            return cuff_size;
        }

        public int getResistance() {
            return resistance;
        }

        public int getMeasuringTime() {
            return measuringTime;
        }

        public int getMeasuringTime_activity() {
            return measuringTime_activity;
        }

        public int getOxygen() {
            return oxygen;
        }

        public int getOxygen_activity() {
            return oxygen_activity;
        }
    }
}
