/*
 * Public-field holder for a ketclass group: name, id and istype strings plus a list of Item
 * entries, each describing one ketang record.
 */
package com.briroria.app.bean;

import java.util.List;

public class MeiZhuanResponse {
  public String ketclass_name;
  public String ketclass_id;
  public String ketclass_istype;
  public List<Item> list;
  /**
   * Item is a non-static inner class, so each instance belongs to an enclosing MeiZhuanResponse
   * instance.
   */
  public class Item{
    public String ketang_id;
    public String ketang_image;
    public String ketang_title;
    public String ketang_info;
    public String ketang_describe;
    public String ketang_click;
    public String ketang_istype;
    public long ketang_addtime;
    public String ketang_type;
  }
}
