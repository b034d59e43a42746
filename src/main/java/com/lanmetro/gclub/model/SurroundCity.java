package com.lanmetro.gclub.model;

public class SurroundCity {

    /**
     * The underscore stays so the name matches the _id key in the sample.
     */
    public int _id;
    
    public String name;
    public String province;
    public int pid;
    public int type;
    
    /*
    "_id": 309,
    "name": "株洲",
    "province": "湖南",
    "pid": 35,
    "type": 2
    */
}
