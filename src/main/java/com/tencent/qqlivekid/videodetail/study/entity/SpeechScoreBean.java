/*
 * Plain holder for a speech-scoring result at three levels: an overall score and pronunciation
 * measures for a sentence, a list of per-word results, and under each word a list of per-phone
 * results. Each level keeps its data in snake_case private fields and exposes them through
 * camelCase getters and setters, with no checks or derived values.
 */
package com.tencent.qqlivekid.videodetail.study.entity;

import java.util.List;

public class SpeechScoreBean {
    /**
     * ret is stored as given; this class never interprets it.
     */
    private int     ret;
    /**
     * Each entry is a Words instance; the list stays null until set, since nothing initialises it.
     */
    private List<Words> words;
    private int     sent_id;
    /**
     * Overall sentence score, kept alongside the three separate pronunciation measures below
     * rather than computed from them.
     */
    private double    score;
    private String   errcode_debug;
    private double    pron_fluency;
    private double pron_completion;
    private double   pron_accuracy;

    public String getErrcodeDebug() {
        return errcode_debug;
    }

    public double getPronAccuracy() {
        return pron_accuracy;
    }

    public double getPronCompletion() {
        return pron_completion;
    }

    public double getPronFluency() {
        return pron_fluency;
    }

    public int getRet() {
        return ret;
    }

    public double getScore() {
        return score;
    }

    public int getSentId() {
        return sent_id;
    }

    public List<Words> getWords() {
        return words;
    }

    public void setErrcodeDebug(String value) {
        errcode_debug = value;
    }

    public void setPronAccuracy(int value) {
        pron_accuracy = value;
    }

    public void setPronCompletion(double value) {
        pron_completion = value;
    }

    public void setPronFluency(double value) {
        pron_fluency = value;
    }

    public void setRet(int value) {
        ret = value;
    }

    public void setScore(double value) {
        score = value;
    }

    public void setSentId(int value) {
        sent_id = value;
    }

    public void setWords(List<Words> value) {
        words = value;
    }



    /**
     * Declared as a non-static inner class, so a Words object can only be created with an
     * enclosing SpeechScoreBean instance.
     */
    public class Words {
        private int mbtm;
        private int metm;
        /**
         * Per-phone breakdown of this word, so the data nests as sentence, then word, then phone.
         */
        private List<PhoneInfo> phone_info;
        private double pron_accuracy;
        private double pron_fluency;
        private int tag;
        private String word;

        public int getMbtm() {
            return mbtm;
        }

        public int getMetm() {
            return metm;
        }

        public List<PhoneInfo> getPhoneInfo() {
            return phone_info;
        }

        public double getPronAccuracy() {
            return pron_accuracy;
        }

        public double getPronFluency() {
            return pron_fluency;
        }

        public int getTag() {
            return tag;
        }

        public String getWord() {
            return word;
        }

        public void setMbtm(int mbtm) {
            this.mbtm = mbtm;
        }

        public void setMetm(int metm) {
            this.metm = metm;
        }

        public void setPhoneInfo(List<PhoneInfo> phoneInfo) {
            this.phone_info = phoneInfo;
        }

        public void setPronAccuracy(int pronAccuracy) {
            this.pron_accuracy = pronAccuracy;
        }

        public void setPronFluency(double pronFluency) {
            this.pron_fluency = pronFluency;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setWord(String word) {
            this.word = word;
        }

    }


    /**
     * Also a non-static inner class, so it needs an enclosing SpeechScoreBean instance even though
     * it is listed inside each Words object.
     */
    public class PhoneInfo {
        private boolean detected_stress;
        private int     mbtm;
        private int     metm;
        private String  phone;
        private double    pron_accuracy;
        /**
         * stress and detected_stress are separate flags, each with its own getter and setter.
         */
        private boolean stress;

        public boolean getDetectedStress() {
            return detected_stress;
        }

        public int getMbtm() {
            return mbtm;
        }

        public int getMetm() {
            return metm;
        }

        public String getPhone() {
            return phone;
        }

        public double getPronAccuracy() {
            return pron_accuracy;
        }

        public boolean getStress() {
            return stress;
        }

        public void setDetectedStress(boolean value) {
            detected_stress = value;
        }

        public void setMbtm(int value) {
            mbtm = value;
        }

        public void setMetm(int value) {
            metm = value;
        }

        public void setPhone(String value) {
            phone = value;
        }

        public void setPronAccuracy(int value) {
            pron_accuracy = value;
        }

        public void setStress(boolean value) {
            stress = value;
        }

    }
}
