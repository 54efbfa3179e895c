/*
 * Hands out process-wide single instances of the factory itself and of a HashGenerator. Each sits
 * in its own nested holder class, so the JVM creates it lazily and thread-safely on first access.
 */
package com.cydalix.finder.api.json.util;

import com.cydalix.finder.api.json.Log;

/**
 * Singleton factory implementation providing various components and utils<br/>
 */

public class ObjectFactory
{
    private static Log log = new Log(ObjectFactory.class, "JsonApi");

    private static class SingletonFactorySingletonHolder
    {
        public static final ObjectFactory SINGLETON_INSTANCE = new ObjectFactory();
    }

    //Use this to access the singleton instance
    public static ObjectFactory instance()
    {
        return  SingletonFactorySingletonHolder.SINGLETON_INSTANCE;
    }

    private static class HashGeneratorSingletonHolder
    {
        /**
         * Every caller of getHashGenerator shares this one DJB-style generator.
         */
        public static final HashGenerator SINGLETON_INSTANCE = new FebelingHashGeneratorImpl();
    }

    public HashGenerator getHashGenerator()
    {
        return HashGeneratorSingletonHolder.SINGLETON_INSTANCE;
    }

}
