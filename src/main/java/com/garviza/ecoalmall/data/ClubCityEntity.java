/*
 * A serializable city entry with an id, name, type and auto-location flag, read and written
 * through plain accessors. The name starts as an empty string rather than null, and the flag
 * starts false.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * 参股城市实体
 */
public class ClubCityEntity implements Serializable
{

    /**
     *<默认构造函数>
     */
    public ClubCityEntity()
    {
        
    }
    
    private int city_id;
    /**
     * Empty rather than null, so callers reading an unset entry get "" instead of null.
     */
    private String city_name = "";
    private int city_type;
    private boolean isAutoLocation = false;
    
    public void setCity_id(int city_id)
    {
        this.city_id = city_id;
    }
    public void setCity_name(String city_name)
    {
        this.city_name = city_name;
    }
    public void setCity_type(int city_type)
    {
        this.city_type = city_type;
    }
    public int getCity_id()
    {
        return city_id;
    }
    public String getCity_name()
    {
        return city_name;
    }
    public int getCity_type()
    {
        return city_type;
    }
    public boolean isAutoLocation()
    {
        return isAutoLocation;
    }
    /**
     * The setter is named setIsAutoLocation while the getter is isAutoLocation. Both read and
     * write the same field.
     */
    public void setIsAutoLocation(boolean isAutoLocation)
    {
        this.isAutoLocation = isAutoLocation;
    }
}
