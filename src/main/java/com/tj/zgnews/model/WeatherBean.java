package com.tj.zgnews.model;

/**
 * 天气. Nothing calls getWeather, so no field is known.
 */
public class WeatherBean {
}
