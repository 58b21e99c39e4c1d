#!/usr/bin/env python3
"""Builds the plug-in's bundles and runs them inside an Eclipse IDE assembled from Maven Central.

  ./ide.py start [WORKSPACE]   build, then start the Eclipse IDE workbench on WORKSPACE (default: ./workspace)
  ./ide.py test                build, then run the tests inside the same runtime on a temporary workspace

Extra arguments after the workspace are passed to the JVM, e.g. ./ide.py start workspace -DTECH_PREVIEW=true.
Without a display, prefix the command with `xvfb-run -a`.
"""
import os, re, shutil, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.abspath(__file__))
TARGET = os.path.join(ROOT, "target")
PLUGINS = os.path.join(TARGET, "plugins")
OWN = ("ide.framework.stubs", "com.ibm.wbimonitor.xml.model.eventdefinition", "com.ibm.wbimonitor.edt")
EARLY = {"org.apache.felix.scr": "@2:start", "org.eclipse.equinox.common": "@2:start",
         "org.eclipse.equinox.event": "@2:start", "org.eclipse.core.runtime": "@start"}
# Plain jars that Eclipse bundles require by symbolic name: a manifest-only bundle satisfies each.
NAMED = {"org.apache.batik.css": "1.17.0", "org.apache.commons.jxpath": "1.3.0"}
BOOT = "org.apache.batik.*,org.w3c.css.*,org.w3c.dom.svg.*,org.w3c.dom.smil.*,org.apache.commons.jxpath.*," \
       "org.apache.xmlgraphics.*,org.junit.*,junit.*,org.hamcrest.*"


def build():
    if os.path.isdir(PLUGINS):
        shutil.rmtree(PLUGINS)
    subprocess.run(["mvn", "-B", "-q", "-DskipTests", "package", "dependency:copy-dependencies",
                    "-DincludeScope=runtime", "-DoutputDirectory=" + PLUGINS], cwd=ROOT, check=True)
    shutil.copy(os.path.join(ROOT, "src/test/target/com.ibm.wbimonitor.edt.tests-1.0.0.jar"), TARGET)


def manifest(jar):
    with zipfile.ZipFile(jar) as z:
        try:
            text = z.read("META-INF/MANIFEST.MF").decode("utf-8", "replace")
        except KeyError:
            return {}
    headers = {}
    for line in re.sub(r"\r?\n ", "", text).splitlines():
        if ":" in line:
            k, v = line.split(":", 1)
            headers[k.strip()] = v.strip()
    return headers


def packages(jar):
    with zipfile.ZipFile(jar) as z:
        return sorted({os.path.dirname(n).replace("/", ".") for n in z.namelist()
                       if n.endswith(".class") and "/" in n and not n.startswith("META-INF")})


def configure(config, tests):
    os.makedirs(config, exist_ok=True)
    framework, classpath, bundles, extra = None, [], [], []
    jars = sorted(os.path.join(PLUGINS, j) for j in os.listdir(PLUGINS) if j.endswith(".jar"))
    if tests:
        jars.append(os.path.join(TARGET, "com.ibm.wbimonitor.edt.tests-1.0.0.jar"))
    for jar in jars:
        bsn = manifest(jar).get("Bundle-SymbolicName", "").split(";")[0].strip()
        if bsn == "org.eclipse.osgi":
            framework = jar
        elif bsn and bsn not in NAMED:
            level = EARLY.get(bsn, "@start" if bsn in OWN or bsn.endswith(".tests") else "")
            bundles.append("reference\\:file\\:" + jar + level)
        else:
            classpath.append(jar)
            version = re.search(r"-(\d+(?:\.\d+)*)[^/]*\.jar$", jar)
            version = ".".join(str(int(p)) for p in (version.group(1) if version else "0").split(".")[:3])
            extra += ['%s;version="%s"' % (p, version) for p in packages(jar)]
    for name, version in NAMED.items():
        path = os.path.join(config, name + ".jar")
        with zipfile.ZipFile(path, "w") as z:
            z.writestr("META-INF/MANIFEST.MF", "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
                       "Bundle-SymbolicName: %s\nBundle-Version: %s\n" % (name, version))
        bundles.append("reference\\:file\\:" + path)
    with open(os.path.join(config, "config.ini"), "w") as f:
        f.write("osgi.bundles=%s\nosgi.bundles.defaultStartLevel=4\neclipse.application=org.eclipse.ui.ide.workbench\n"
                "osgi.parentClassloader=app\norg.osgi.framework.bootdelegation=%s\n"
                "org.osgi.framework.system.packages.extra=%s\n" % (",".join(bundles), BOOT, ",".join(extra)))
    return [framework] + classpath


def run(mode, workspace, jvm_args):
    config = os.path.join(TARGET, "configuration-" + mode)
    if os.path.isdir(config):
        shutil.rmtree(config)
    classpath = configure(config, mode == "test")
    command = ["java"] + jvm_args + ["-cp", ":".join(classpath), "org.eclipse.core.runtime.adaptor.EclipseStarter",
               "-configuration", "file:" + config + "/", "-data", workspace, "-consoleLog", "-clean"]
    return subprocess.run(command, cwd=ROOT).returncode


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "start"
    build()
    if mode == "test":
        workspace = tempfile.mkdtemp(prefix="edt-test-workspace-")
        code = run("test", workspace, ["-Dedt.tests.run=true"] + sys.argv[2:])
        shutil.rmtree(workspace, ignore_errors=True)
    else:
        workspace = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, "workspace"))
        code = run("start", workspace, sys.argv[3:])
    sys.exit(code)


if __name__ == "__main__":
    main()
