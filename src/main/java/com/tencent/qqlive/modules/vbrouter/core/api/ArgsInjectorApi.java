/*
 * Creates an instance of a class from a fixed argument array. It uses reflection to pick the
 * public constructor whose parameter types fit the runtime types of the arguments most closely.
 * getClassConstructor searches once and caches any constructor it finds; newInstance runs the
 * search if needed, then calls the constructor with the same arguments.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import com.tencent.qqlive.modules.vbrouter.facade.api.IInjectorApi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ArgsInjectorApi<T> implements IInjectorApi<T> {

    private final Class<? extends T> cls;
    private final Object[] args;
    private Constructor<? extends T> classConstructor;

    public ArgsInjectorApi(final Class<? extends T> tClass, final Object[] args) {
        this.cls = tClass;
        this.args = args;
    }


    /**
     * True when each argument type can be assigned to the parameter type at the same position; a
     * null entry (from a null argument) matches any parameter. Callers pass arrays of equal
     * length.
     */
    private boolean checkClasses(Class[] argsClass, Class[] paramClass) {
        for (int i = 0; i < paramClass.length; i++) {
            Class c1 = argsClass[i];
            Class c2 = paramClass[i];
            if (c1 != null && !c2.isAssignableFrom(c1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the more specific of two candidates, the one whose parameter types can all be assigned
     * to the other's. Example with a String argument: a (Object) constructor found first is
     * compared with (CharSequence); CharSequence is assignable to Object, so (CharSequence) wins.
     * If neither candidate covers the other, NoSuchMethodException is thrown.
     */
    private Constructor checkMostSimilar(Constructor c1, Constructor c2) throws NoSuchMethodException {
        if (c2 == null) {
            return c1;
        }
        Class[] class1 = c2.getParameterTypes();
        Class[] class2 = c1.getParameterTypes();

        if (checkClasses(class2, class1)) {
            return c1;
        } else if (checkClasses(class1, class2)) {
            return c2;
        } else {
            throw new NoSuchMethodException("Constructor " + c1 + " and " + c2 + " int Class "
                    + cls.getName() + " match" );
        }
    }


    @Override
    public Constructor<? extends T> getClassConstructor() throws NoSuchMethodException {
        // A null search result is not cached, so a failed search runs again on the next call.
        if (classConstructor == null) {
            Class[] cs = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                Class cl = args[i] == null ? null : args[i].getClass();
                cs[i] = cl;
            }
            Constructor constructor = null;
            int cl = cs.length;
            Constructor<?>[] cc = cls.getConstructors();

            for (Constructor<?> c : cc) {
                Class[] cn = c.getParameterTypes();
                if (cn.length != cl) {
                    continue;
                }
                // A candidate must have the same parameter count and accept every argument type.
                if (checkClasses(cs, cn)) {
                    // has less common parent
                    constructor = checkMostSimilar(c, constructor);
                }
            }
            classConstructor = constructor;
        }
        return classConstructor;
    }

    @Override
    public T newInstance() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        getClassConstructor();
        // Returns null, rather than throwing, when no public constructor fits.
        return classConstructor != null ? classConstructor.newInstance(args) : null;
    }
}
