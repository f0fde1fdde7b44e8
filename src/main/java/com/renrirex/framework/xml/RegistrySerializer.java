package com.renrirex.framework.xml;

import com.renrirex.framework.registry.RegistryEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

/**
 * Saves and loads a registry entry together with its keys and nested entries. The overloads of
 * each operation differ only in where the data goes or comes from.
 */
public interface RegistrySerializer extends Serializable
    {
	/**
	 * Sauver un registre
	 *
	 * @param lr l'entrée de registre à sauver
	 * @param fileName le nom du fichier où sauver le registre
	 */
	void save(RegistryEntry lr, String fileName) throws IOException;

	/**
	 * Sauver un registre
	 *
	 * @param lr l'entrée de registre à sauver
	 * @param file le fichier où sauver le registre
	 */
	void save(RegistryEntry lr, File file) throws IOException;

	/**
	 * Sauver un registre
	 *
	 * @param lr l'entrée de registre à sauver
	 * @param os le flux où sauver le registre
	 */
	void save(RegistryEntry lr, OutputStream os) throws IOException;

	/**
	 * Sauver un registre
	 *
	 * @param lr l'entrée de registre à sauver
	 * @param writer le fluxe de caractère où sauver le registre
	 */
	void save(RegistryEntry lr, Writer writer) throws IOException;

	/**
	 * Charger un registre
	 *
	 * @param lr l'entrée de registre à charger
	 * @param fileName le nom du fichier d'où charger le registre
	 */
	void load(RegistryEntry lr, String fileName) throws IOException;

	/**
	 * Charger un registre
	 *
	 * @param lr l'entrée de registre à charger
	 * @param file le fichier d'où charger le registre
	 */
	void load(RegistryEntry lr, File file) throws IOException;

	/**
	 * Charger un registre
	 *
	 * @param lr l'entrée de registre à charger
	 * @param is flux binaire d'où charger le registre
	 */
	void load(RegistryEntry lr, InputStream is) throws IOException;

	/**
	 * Charger un registre
	 *
	 * @param lr l'entrée de registre à charger
	 * @param reader le flux de caractère d'où charger le registre
	 */
	void load(RegistryEntry lr, Reader reader) throws IOException;
    }
