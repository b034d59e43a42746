package com.lanmetro.gclub.network.model;

public class CommunityUploadDataModel {
    public String address;
    public String communityId;
    public String name;
    public String picType;
    public String picUrl;
    /**
     * sex and picType are strings although the notes below list them as ints.
     */
    public String sex;
    public String userId;

    //    userId
//    String
//    用户id
//    communityId
//    String
//    用户所在社区id
//    name
//    String
//    昵称（此时为申请成为用户填写的）
//    sex
//    Int
//    性别（此时为申请成为用户填写的）
//    0未知、1男、2女
//    address
//    String
//    地址（此时为申请成为用户填写的）
//    picUrl
//    String
//    图片url
//    picType
//    Int
//    图片类型
//    0头像、1背景图
}
