/*
 * STAND-IN for OSEnv's native library jrnenv, which is not in the project.
 * Built with gcc by the Maven build into target/native/libjrnenv.so; runs and tests
 * give that folder as java.library.path.
 *
 * EvaluateEnvVar reads the process environment; jniRunJVM starts a detached JVM
 * (same java, class path and library path) running the class it is given.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <fcntl.h>
#include <sys/wait.h>

#define OSENV(name) Java_oracle_repos_helpers_environment_OSEnv_##name

JNIEXPORT jstring JNICALL OSENV(EvaluateEnvVar)(JNIEnv *env, jclass cls, jstring name)
{
    const char *n;
    const char *val;

    if (name == NULL)
        return NULL;
    n = (*env)->GetStringUTFChars(env, name, NULL);
    if (n == NULL)
        return NULL;
    val = getenv(n);
    (*env)->ReleaseStringUTFChars(env, name, n);
    return val == NULL ? NULL : (*env)->NewStringUTF(env, val);
}

/* System.getProperty(key) as a malloc'ed C string, or an empty string */
static char *sysProperty(JNIEnv *env, const char *key)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring val = (jstring)(*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, key));
    const char *s;
    char *ret;

    if (val == NULL)
        return strdup("");
    s = (*env)->GetStringUTFChars(env, val, NULL);
    ret = strdup(s);
    (*env)->ReleaseStringUTFChars(env, val, s);
    return ret;
}

JNIEXPORT void JNICALL OSENV(jniRunJVM)(JNIEnv *env, jclass cls, jobjectArray args)
{
    jsize count = args == NULL ? 0 : (*env)->GetArrayLength(env, args);
    char **argv;
    char *home, *cp, *lib, *java, *cpArg, *libArg;
    jsize i;
    int n = 0;
    pid_t pid;

    if (count < 1)
        return;
    home = sysProperty(env, "java.home");
    cp = sysProperty(env, "java.class.path");
    lib = sysProperty(env, "java.library.path");
    java = malloc(strlen(home) + 10);
    strcpy(java, home);
    strcat(java, "/bin/java");
    cpArg = cp;
    libArg = malloc(strlen(lib) + 24);
    strcpy(libArg, "-Djava.library.path=");
    strcat(libArg, lib);

    argv = calloc(count + 6, sizeof(char *));
    argv[n++] = java;
    argv[n++] = "-cp";
    argv[n++] = cpArg;
    argv[n++] = libArg;
    for (i = 0; i < count; i++)
    {
        jstring a = (jstring)(*env)->GetObjectArrayElement(env, args, i);
        const char *s = a == NULL ? "" : (*env)->GetStringUTFChars(env, a, NULL);
        char *copy = strdup(s);

        if (a != NULL)
            (*env)->ReleaseStringUTFChars(env, a, s);
        if (i == 0)   /* JNI-style class name: a/b/C -> a.b.C */
        {
            char *p;
            for (p = copy; *p; p++)
                if (*p == '/')
                    *p = '.';
        }
        argv[n++] = copy;
    }
    argv[n] = NULL;

    /* double fork so that the new JVM is detached from this one */
    pid = fork();
    if (pid == 0)
    {
        setsid();
        if (fork() == 0)
        {
            int fd = open("/dev/null", O_RDWR);
            int keep;
            if (fd >= 0)
            {
                dup2(fd, 0);
                dup2(fd, 1);
                dup2(fd, 2);
            }
            for (keep = 3; keep < 1024; keep++)
                close(keep);
            execv(java, argv);
            _exit(127);
        }
        _exit(0);
    }
    if (pid > 0)
        waitpid(pid, NULL, 0);

    for (i = 4; i < n; i++)
        free(argv[i]);
    free(argv);
    free(java);
    free(libArg);
    free(home);
    free(cp);
    free(lib);
}
