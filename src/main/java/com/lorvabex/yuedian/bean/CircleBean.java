/*
 * Wraps a reply made of a state string, a message and a list of circle posts. Each DataBean holds
 * the author's profile fields, the post text, an Images list of unspecified element type, and
 * lists of FDianzanBean and FCommentBean entries. hasFavort and hasComment test those two lists
 * before a caller walks them. Values that look numeric, such as Age and Reputation, are stored as
 * strings, and no class in this file implements Serializable.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

public class CircleBean {

    private String state;
    private String msg;
    /**
     * Null until setData runs; getData hands back the stored list itself, so callers that modify
     * it also modify this bean.
     */
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class holding one post; it can be built without a CircleBean, and its
     * accessors do no validation, so null and empty values pass through.
     */
    public static class DataBean {

        private String Mobile;
        private String DefaultImg; //头像
        private String NickName;  //昵称
        /**
         * Age and Reputation are Strings, so they must be parsed before any numeric comparison,
         * and the caller has to handle null or non-numeric text.
         */
        private String Age;        //年龄
        private String Sex;        // 性别
        private String Reputation;   //信用度
        private String AuthenticationFlag; //认证信息
        private String FCircleNo;    //圈子编号
        private String UserNo;       //用户编号
        private String Content;       //内容
        /**
         * Declared as List<?>, so elements can only be read as Object; code that renders images
         * must check each element's type before casting.
         */
        private List<?> Images;
        private List<FDianzanBean> FDianzan;   //点赞
        private List<FCommentBean> FComment;   //评论
        /**
         * CreateTime is kept as the raw String, with no parsing to a date type.
         */
        private String CreateTime;
        /**
         * This is a String rather than a boolean, so callers compare its text; null means the
         * value was never set.
         */
        private String MeDZFlag;//当前用户是否点过赞

        public String getMeDZFlag() {
            return MeDZFlag;
        }

        /**
         * The parameter name differs from the field, so the plain assignment needs no this.
         * prefix; setCreateTime works the same way.
         */
        public void setMeDZFlag(String meDZFlag) {
            MeDZFlag = meDZFlag;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getDefaultImg() {
            return DefaultImg;
        }

        public void setDefaultImg(String DefaultImg) {
            this.DefaultImg = DefaultImg;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getReputation() {
            return Reputation;
        }

        public void setReputation(String Reputation) {
            this.Reputation = Reputation;
        }

        public String getAuthenticationFlag() {
            return AuthenticationFlag;
        }

        public void setAuthenticationFlag(String AuthenticationFlag) {
            this.AuthenticationFlag = AuthenticationFlag;
        }

        public String getFCircleNo() {
            return FCircleNo;
        }

        public void setFCircleNo(String FCircleNo) {
            this.FCircleNo = FCircleNo;
        }

        public String getUserNo() {
            return UserNo;
        }

        public void setUserNo(String UserNo) {
            this.UserNo = UserNo;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public List<?> getImages() {
            return Images;
        }

        public void setImages(List<?> Images) {
            this.Images = Images;
        }

        /**
         * Returns the stored list reference, which may be null; call hasFavort before iterating to
         * avoid a NullPointerException.
         */
        public List<FDianzanBean> getFDianzan() {
            return FDianzan;
        }

        public void setFDianzan(List<FDianzanBean> FDianzan) {
            this.FDianzan = FDianzan;
        }

        /**
         * Like getFDianzan, this returns the stored list or null; hasComment guards iteration.
         */
        public List<FCommentBean> getFComment() {
            return FComment;
        }

        public void setFComment(List<FCommentBean> FComment) {
            this.FComment = FComment;
        }

        /**
         * True only when FDianzan is non-null and has at least one entry: null gives false, an
         * empty list gives false, and a list of one gives true. The null check runs first, so
         * size() is never called on null.
         */
        public boolean hasFavort()
        {
            return FDianzan !=null&& FDianzan.size()>0;
        }
        /**
         * Applies the hasFavort test to FComment: null or empty gives false, and one or more
         * comments gives true.
         */
        public boolean hasComment()
        {
            return FComment !=null&&FComment.size()>0;
        }
        /**
         * One entry of FDianzan, with the same profile fields as the post author, all as Strings
         * and with no link back to the post.
         */
        public static class FDianzanBean {
            private String UserNo;
            private String Mobile;
            private String DefaultImg;
            private String NickName;
            private String Age;
            private String Sex;
            private String Reputation;
            private String AuthenticationFlag;

            public String getUserNo() {
                return UserNo;
            }

            public void setUserNo(String UserNo) {
                this.UserNo = UserNo;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getDefaultImg() {
                return DefaultImg;
            }

            public void setDefaultImg(String DefaultImg) {
                this.DefaultImg = DefaultImg;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public String getReputation() {
                return Reputation;
            }

            public void setReputation(String Reputation) {
                this.Reputation = Reputation;
            }

            public String getAuthenticationFlag() {
                return AuthenticationFlag;
            }

            public void setAuthenticationFlag(String AuthenticationFlag) {
                this.AuthenticationFlag = AuthenticationFlag;
            }
        }

        /**
         * One entry of FComment: the commenter's profile fields plus FCommentNo and CommentCon. As
         * in FDianzanBean, every value is a String that defaults to null.
         */
        public static class FCommentBean {

            private String FCommentNo;  //评论编号
            private String UserNo; // 用户编号
            private String Mobile;
            private String DefaultImg;
            private String NickName;
            private String Age;
            private String Sex;
            private String Reputation;
            private String AuthenticationFlag;
            /**
             * Null until setCommentCon is called; the text is stored as given, not trimmed or
             * checked for length.
             */
            private String CommentCon;


            public String getFCommentNo() {
                return FCommentNo;
            }

            public void setFCommentNo(String FCommentNo) {
                this.FCommentNo = FCommentNo;
            }

            public String getUserNo() {
                return UserNo;
            }

            public void setUserNo(String UserNo) {
                this.UserNo = UserNo;
            }

            public String getMobile() {
                return Mobile;
            }

            public void setMobile(String Mobile) {
                this.Mobile = Mobile;
            }

            public String getDefaultImg() {
                return DefaultImg;
            }

            public void setDefaultImg(String DefaultImg) {
                this.DefaultImg = DefaultImg;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public String getReputation() {
                return Reputation;
            }

            public void setReputation(String Reputation) {
                this.Reputation = Reputation;
            }

            public String getAuthenticationFlag() {
                return AuthenticationFlag;
            }

            public void setAuthenticationFlag(String AuthenticationFlag) {
                this.AuthenticationFlag = AuthenticationFlag;
            }

            public String getCommentCon() {
                return CommentCon;
            }

            public void setCommentCon(String CommentCon) {
                this.CommentCon = CommentCon;
            }
        }
    }
}
