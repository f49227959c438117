/*
 * Hands out Retrofit proxies for BaseHttpService, keeping one cache map per backend, with each
 * proxy built on first request and reused afterwards. Each provide method checks its map and
 * checks again inside a lock before building. The default, second and fourth backends get clients
 * from the getIns singletons of HttpClient, HttpClient2 and HttpClient3. The ZHIDAI and ELM
 * backends construct their own client objects. The ELM map is keyed by base name instead of by
 * class.
 */
package com.tj.zgnews.net;

import com.tj.zgnews.api.BaseHttpService;

import java.util.HashMap;
import java.util.Map;

public class Factory {

    /**
     * Keyed by service interface; the shown callers only pass BaseHttpService.class, so each
     * class-keyed map holds at most one entry.
     */
    private static Map<Class, Object> sMService = new HashMap<>();
    private static Map<Class, Object> sMService2 = new HashMap<>();
    private static Map<Class, Object> sMService3 = new HashMap<>();
    private static Map<Class, Object> zhidaihui = new HashMap<>();
    private static Map<Class, Object> sMService4 = new HashMap<>();
    private static Map<String, Object> sMServiceELM = new HashMap<>();

    public static BaseHttpService provideHttpService() {
        return (BaseHttpService) providesService(BaseHttpService.class);
    }

    private static <T> T providesService(Class clazz) {
        T retrofitService = (T) sMService.get(clazz);
        if (retrofitService == null) {
            // The lock is the class object passed in, BaseHttpService.class for every shown
            // caller, so building in any of the maps waits for building in the others.
            synchronized (clazz) {
                retrofitService = (T) sMService.get(clazz);
                if (retrofitService == null) {
                    // HttpClient.getIns returns whichever instance was created first, so this base
                    // URL takes effect only if this is the first getIns call.
                    retrofitService = (T) HttpClient.getIns("https://app.example/jhxt/").createService(clazz);
                    sMService.put(clazz, retrofitService);
                }
            }
        }
        return retrofitService;
    }

    public static BaseHttpService provideHttpZHIDAIService() {
        return (BaseHttpService) providesZHIDAIService(BaseHttpService.class);
    }

    private static <T> T providesZHIDAIService(Class clazz) {
        T retrofitService = (T) zhidaihui.get(clazz);
        if (retrofitService == null) {
            synchronized (clazz) {
                retrofitService = (T) zhidaihui.get(clazz);
                if (retrofitService == null) {
                    // own client, the shared HttpClient instance keeps the first base URL
                    retrofitService = (T) new HttpClient("https://service.example/").createService(clazz);
                    zhidaihui.put(clazz, retrofitService);
                }
            }
        }
        return retrofitService;
    }

    public static BaseHttpService provideHttpService2() {
        return (BaseHttpService) providesService2(BaseHttpService.class);
    }

    private static <T> T providesService2(Class clazz) {
        T retrofitService = (T) sMService2.get(clazz);
        if (retrofitService == null) {
            synchronized (clazz) {
                retrofitService = (T) sMService2.get(clazz);
                if (retrofitService == null) {
                    // The HttpClient2 singleton works the same way: the URL given here is used
                    // only when it creates that instance.
                    retrofitService = (T) HttpClient2.getIns("http://www.sojson.com/").createService(clazz);
                    sMService2.put(clazz, retrofitService);
                }
            }
        }
        return retrofitService;
    }

    public static BaseHttpService provideHttpService4() {
        return (BaseHttpService) providesService4(BaseHttpService.class);
    }

    private static <T> T providesService4(Class clazz) {
        T retrofitService = (T) sMService4.get(clazz);
        if (retrofitService == null) {
            synchronized (clazz) {
                retrofitService = (T) sMService4.get(clazz);
                if (retrofitService == null) {
                    // The ELM path builds separate HttpClient3 objects and never calls getIns, so
                    // it cannot claim this singleton's base URL.
                    retrofitService = (T) HttpClient3.getIns("http://203.0.113.10:88/wenzheng/").createService(clazz);
                    sMService4.put(clazz, retrofitService);
                }
            }
        }
        return retrofitService;
    }

    public static BaseHttpService provideHttpServiceELM(String name) {
        return (BaseHttpService) providesServiceELM(BaseHttpService.class,name);
    }

    /**
     * One service per base name, so each name keeps its own base URL.
     */
    private static <T> T providesServiceELM(Class clazz,String name) {
        // Example: names "a" then "b" build two proxies with different base URLs; a later call
        // with "a" returns the first one from the map.
        T retrofitService = (T) sMServiceELM.get(name);
        if (retrofitService == null) {
            synchronized (clazz) {
                retrofitService = (T) sMServiceELM.get(name);
                if (retrofitService == null) {
                    // own client, the shared HttpClient3 instance keeps the first base URL
                    retrofitService = (T) new HttpClient3(name).createService(clazz);
                    sMServiceELM.put(name, retrofitService);
                }
            }
        }
        return retrofitService;
    }



}
