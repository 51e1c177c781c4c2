package com.prirovia.commons.beans;

import java.beans.PropertyDescriptor;

/**
 * Filters that choose which JavaBean properties BeanHelper returns.
 */
public class PropertyDescriptorFilter {

	public enum Include {

		/**
		 * Keeps the properties that have a read method.
		 */
		READABLE {
			@Override
			public boolean accept(PropertyDescriptor property) {
				return property.getReadMethod() != null;
			}
		};

		public abstract boolean accept(PropertyDescriptor property);

	}

}
