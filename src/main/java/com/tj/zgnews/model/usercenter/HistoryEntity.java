package com.tj.zgnews.model.usercenter;

import com.tj.zgnews.model.base.BaseEntity;

import java.util.List;

/**
 * @Des 浏览历史
 */
public class HistoryEntity extends BaseEntity<List<HistoryDataEntity>> {
     /*
        {
        "code": 0,
        "msg": "",
        "data": [
        {
        "uid": "54",
        "datelist": "",
        "address": "[]",
        "rows": [{
             "isnewsworker": "0",
              "showstatus": "0",
              "uid": "54",
              "nickname": "",
              "realname": null,
              "groupid": "0",
              "lastnews": "4707",
              "posttion": "0",
              "office_phone": null,
              "home_phone": null,
              "cell_phone": null,
              "tj_name": null,
              "tj_phone": "0",
              "tj_realname": null,
              "district": "",
              "avatar_path": "",
              "title": "手机看新闻资讯视频，关注度最高的话题在这里",
              "rtype": "3",
              "rvalue": "3027",
              "authorname": "",
              "wemedia": "H5跳转",
              "copyfrom": "推荐",
              "type": "4"
                }]
        }
        ],
         }
     *
          */
}
