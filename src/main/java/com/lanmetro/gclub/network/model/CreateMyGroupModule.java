package com.lanmetro.gclub.network.model;

/**
 * Per the note below, all five fields are required strings.
 */
public class CreateMyGroupModule {
    public String communityId;
    public String content;
    public String imageUrl;
    public String name;
    public String userId;


//    userId true String 用户id
//    communityId true String 用户社区id
//    name true String 群组名称
//    imageUrl true String 封面url
//    content true String 群组简介
}
