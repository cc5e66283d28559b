package com.tencent.qqlivekid.setting.userinfo;

import com.tencent.qqlivekid.theme.DataBase;

/**
 * Field names match the JSON keys above exactly. Every value is a string, and flags use "0" or
 * "1".
 */
public class UserInfo extends DataBase {
    /**
       {"err":0,
       "is_vip":"1",  //是否VIP  0：不是，1：是
       "login_status":"1", //是否登录  0：未登录；1：已登录
       "image":"http://...",  //用户头像
       "user_name":"xxxx",    //用户昵称
       "platform":"wx",       //登录方式：wx表示微信登录，qq表示QQ登录，如果没有登录，表示未登录
       "expire_time":"xxxxx", //vip过期时间
       "is_expire":"0",        //是否过期  0：未过期，1：过期
       "baby_name":"xxxx",    //宝宝昵称
       "age":"1岁1个月",
       "sex":"male",         //male表示男宝，female表示女宝
       "time":"23:38",        //当前时间
       "debug":"xxx"          //调试信息
       }
    */
   public String  is_vip;
   public String  login_status;
   public String  image;
   public String  user_name;
   public String  platform ;
   public String  expire_time;
   public String  baby_name;
   public String  age;
   public String  sex;
   public String  time;
   public String  debug;
   /**
    * Only this field has a default: "0" means not expired. The others stay null until set.
    */
   public String  is_expire="0";
}
