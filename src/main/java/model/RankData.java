/*
 * Carries the step-challenge ranking as two lists of the same row type, userlist for members and
 * homelist for teams. Each row holds a step count as an int beside its name, time and award as
 * text.
 */
package model;

import java.util.List;

import app.model.ResponseBase;

/**
 * Ranking of the step challenge (AC/AC26): members and teams by steps.
 */
public class RankData extends ResponseBase {
    private List<RankItem> userlist;
    private List<RankItem> homelist;

    public List<RankItem> getUserlist() {
        return userlist;
    }

    public List<RankItem> getHomelist() {
        return homelist;
    }

    public static class RankItem {
        private String name;
        private String user_name;
        /**
         * steps is the only numeric field, so it is the one that can be sorted or compared without
         * parsing.
         */
        private int steps;
        private String time;
        private String award;

        public String getName() {
            return name;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getSteps() {
            return steps;
        }

        public String getTime() {
            return time;
        }

        public String getAward() {
            return award;
        }
    }
}
