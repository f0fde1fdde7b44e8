/*
 * Factory that hands out databases whose tables store plain Java objects as rows, each built under
 * the given name.
 */
package com.renrirex.db.bean.factories;

import com.renrirex.db.bean.objects.BeanDB;
import com.renrirex.db.factories.IDBFactory;
import com.renrirex.db.objects.Database;

public class BeanDBFactory implements IDBFactory {

	public BeanDBFactory() {
	}

	@Override
	public Database newDB(String name) {
		return new BeanDB(name);
	}

}
