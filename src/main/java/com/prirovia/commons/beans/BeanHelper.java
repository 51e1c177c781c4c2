package com.prirovia.commons.beans;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

public class BeanHelper {

	// ****************************************************************************
	// METHODS - Logic
	// ****************************************************************************

	/**
	 * Returns the JavaBean properties of the Bean Class that every one of the includes accepts.
	 * 
	 * @param beanClass the Bean Class to introspect
	 * @param includes the filters a property must pass
	 * @return the accepted properties, in the order the Introspector gives them
	 * @throws BeanHelperException when the Bean Class cannot be introspected
	 */
	public static List<PropertyDescriptor> getPropertyDescriptors(Class<?> beanClass, PropertyDescriptorFilter.Include... includes) throws BeanHelperException {
		PropertyDescriptor[] properties = null;
		try {
			properties = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new BeanHelperException(String.format("unable to introspect bean class: %s", beanClass.getName()), e);
		}

		List<PropertyDescriptor> result = new ArrayList<PropertyDescriptor>();
		for (PropertyDescriptor property : properties) {
			boolean accepted = true;
			for (PropertyDescriptorFilter.Include include : includes) {
				accepted = accepted && include.accept(property);
			}
			if (accepted) {
				result.add(property);
			}
		}
		return result;
	}

}
