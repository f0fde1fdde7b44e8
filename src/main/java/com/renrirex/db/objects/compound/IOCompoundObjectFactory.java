/*
 * Supplies compound types for java.io.File and FileList. A File is split to its absolute path and
 * rebuilt through FileSystem.makeFile; a FileList is split to its maximum count plus one entry per
 * file, keyed from file0 upward, and rebuilt by pushing those files onto a new list.
 */
package com.renrirex.db.objects.compound;

import com.renrirex.io.FileList;
import com.renrirex.system.FileSystem;

import java.io.File;
import java.util.HashMap;

/**
 * Implementation de IO objets
 *
 */
public class IOCompoundObjectFactory extends AbstractCompoundObjectFactory {
    // liste de type: table associative de File à String contenant le nom du type
    private static enum Type implements CompoundType {
        FILE(File.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof File) {
                    File file = (File) object;
                    // Stores the absolute path, so the path compose receives is always the
                    // absolute one.
                    result.put("path", file.getAbsolutePath());
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                String path;

                if (components.containsKey("path")) {
                    path    = (String) components.get("path");
                } else {
                    // An absent path is handed to makeFile as null.
                    path = null;
                }
                return FileSystem.makeFile(path);
            }
        },

        FILELIST(FileList.class) {
            @Override
            public HashMap<String, Object> split(Object object) {
                HashMap<String, Object> result = new HashMap<String, Object>();

                if (object instanceof FileList) {
                    FileList filelist = (FileList) object;
                    result.put("nbMaxFile", filelist.getNbFileMax());

                    for (int i = 0; i < filelist.count(); i++) {
                        // Each entry holds the File object itself, e.g. a list of two files gives
                        // nbMaxFile, file0 and file1.
                        result.put("file" + i, filelist.getFile(i));
                    }
                }
                return result;
            }

            @Override
            public Object compose(HashMap<String, Object> components) {
                FileList result = new FileList();

                Object obj = components.get("nbMaxFile");
                // The maximum is set only when the value is an Integer; otherwise the new list
                // keeps its own starting value.
                if (obj instanceof Integer) result.setNbFileMax((Integer) obj);

                // The loop starts at the map's size minus one, which covers every file key when
                // nbMaxFile is present; with nbMaxFile, file0 and file1 the size is 3, so file2 is
                // tried and skipped, then file1 is pushed before file0.
                for (int i = components.size() - 1; i >= 0; i--) {
                    String id = "file" + i;

                    if (components.containsKey(id)) {
                        Object tmp = components.get(id);

                        // Entries that are not File objects are skipped.
                        if (tmp instanceof File) {
                            File file = (File) tmp;
                            result.pushOnTop(file);
                        }
                    }
                }
                return result;
            }
        };

        private Type(Class internalClass) {
            m_InternClass = internalClass;
        }

        /**
         * Gives the canonical class name, the same string makeType(String) compares type names
         * against.
         */
        protected String getClassName() { return m_InternClass.getCanonicalName(); }
        @Override
        public Class getInternalClass() { return m_InternClass; }

        @Override
        public abstract HashMap<String, Object> split(Object object);
        @Override
        public abstract Object compose(HashMap<String, Object> components);

        private Class m_InternClass;
    }

    @Override
    protected CompoundType[] getTypes() { return Type.values(); }
}
